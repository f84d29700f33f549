/*
 * Chart kinds a response can name: line or bar chart.
 */
package tr.com.cylatix.data.model.response

enum class ChartType {
    lineChart, barChart
}
