/*
 * Holds one watch-provider entry for a movie as Gson reads it from JSON. Each annotation binds a
 * snake_case key to its camelCase field, and the class only stores and returns those values.
 */
package com.box.imtv.bean.tmdb.watchproviders;

import com.google.gson.annotations.SerializedName;

public class WatchProvidersMovie {

    /**
     * This is a boxed Integer rather than an int, so a key missing from the JSON leaves the field
     * null instead of zero, and callers must check for null before unboxing.
     */
    @SerializedName("display_priority")
    private Integer displayPriority;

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
