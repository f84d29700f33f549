/*
 * The constant's exact lowercase name is what gets compared.
 */
package tr.com.cylatix.data.model

/**
 * Build types whose name BuildConfig.BUILD_TYPE is compared with.
 */
enum class BuildType {
    staging
}
