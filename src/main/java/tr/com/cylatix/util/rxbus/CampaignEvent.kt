/*
 * Carries a single CampaignItem as a read-only event payload.
 */
package tr.com.cylatix.util.rxbus

import tr.com.cylatix.data.model.response.CampaignItem

class CampaignEvent(
    val campaignItem: CampaignItem
)
