package com.huawei.hvi.request.api.sns.resp;

import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.sns.bean.Campaign;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GetCampListResp extends BaseSnsResp {

    /**
     * HuaFen position name
     */
    public static final String POSITION_NAME = "huafen";

    /**
     * Campaign lists by position name
     */
    private Map<String, List<Campaign>> campaigns;

    public Map<String, List<Campaign>> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(Map<String, List<Campaign>> campaigns) {
        this.campaigns = campaigns;
    }

    /**
     * Get campaign information list in HuaFen position
     *
     * @return list of campaign information in HuaFen position
     */
    public List<Campaign> getHuaFenCamps() {
        return getCampListByName(POSITION_NAME);
    }

    /**
     * By position name obtains in the campaign information list
     *
     * @param positionName the name of the position
     * @return the position name in the campaign information list
     */
    public List<Campaign> getCampListByName(String positionName) {
        // A null map gives an empty list. A position missing from the map gives null from Map.get,
        // so callers must handle both null and empty.
        return campaigns != null ? campaigns.get(positionName) : Collections.emptyList();
    }

    /**
     * Find the campaign with the given title in the HuaFen campaign list
     *
     * @param campaignTitle Campaign title name
     * @return Campaign information corresponding to the campaign title name
     */
    public Campaign getCampaignByName(String campaignTitle) {
        // Only the "huafen" list is searched. A null title or an empty list returns null, null
        // entries are skipped, and the first matching title wins.
        List<Campaign> campList = getHuaFenCamps();
        if (CollectionUtils.isEmpty(campList) || campaignTitle == null) {
            return null;
        }
        for (Campaign campaign : campList) {
            if (campaign != null && campaignTitle.equals(campaign.getTitle())) {
                return campaign;
            }
        }
        return null;
    }
}
