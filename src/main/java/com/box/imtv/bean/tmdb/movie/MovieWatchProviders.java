/*
 * Holds one provider entry, with its id, name, logo path and display priority, each bound by Gson
 * to a snake_case JSON key.
 */
package com.box.imtv.bean.tmdb.movie;

import com.google.gson.annotations.SerializedName;

public class MovieWatchProviders {

    /**
     * An Integer, not a primitive, so it stays null when absent. Code that sorts by this value
     * must handle null, or unboxing throws.
     */
    @SerializedName("display_priority")
    private Integer displayPriority;
    /**
     * Path text as given in the JSON; nothing here builds a full URL from it.
     */
    @SerializedName("logo_path")
    private String logoPath;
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
