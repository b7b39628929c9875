/*
 * Holds one watch-provider entry for a TV show as Gson reads it from JSON. Its four keys and
 * fields are the same as in WatchProvidersMovie, but it is kept as a separate type.
 */
package com.box.imtv.bean.tmdb.watchproviders;

import com.google.gson.annotations.SerializedName;

public class WatchProvidersTv {
    @SerializedName("display_priority")
    private Integer displayPriority;

    @SerializedName("logo_path")
    private String logoPath;

    /**
     * Because the value is boxed, an entry without provider_id reads back as null rather than 0.
     */
    @SerializedName("provider_id")
    private Integer providerId;

    @SerializedName("provider_name")
    private String providerName;

    public Integer getDisplayPriority() {
        return displayPriority;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setDisplayPriority(Integer displayPriority) {
        this.displayPriority = displayPriority;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }
}
