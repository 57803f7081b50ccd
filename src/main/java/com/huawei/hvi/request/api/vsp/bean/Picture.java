/*
 * Groups the pictures of one item by kind, each kind a String array, plus one NamedParameter of
 * extension fields. No field has an initial value, so every array and extensionFields is null
 * until set. The accessors store and return references without copying them.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * These suppress two static-analysis rules, one on parameters hiding fields and one on method
 * complexity, and do not change behaviour.
 */
@SuppressWarnings({"squid:HiddenFieldCheck", "squid:MethodCyclomaticComplexity"})
public class Picture extends CustomFieldHolder {

    // The accessors do not follow the field order: icons comes before titles and ads before
    // drafts, so look a member up by name rather than by position.
    private String[] deflates;

    private String[] posters;

    private String[] stills;

    private String[] titles;

    // Content picture
    private String[] drafts;

    private String[] icons;

    // Advertising picture
    private String[] ads;

    // General background
    private String[] backgrounds;

    // Channel picture
    private String[] channelPics;

    // Channel's black/white picture
    private String[] channelBlackWhites;

    // Channel Name Picture
    private String[] channelNamePics;

    // Secondary menu picture
    private String[] secondarys;

    // The icon of bright background
    private String[] logoBrightBgs;

    // The icon of dark background
    private String[] logoDarkBgs;

    // The icon of main screen
    private String[] mainWides;

    // The icon of secondary screen or alternate screen
    private String[] secondaryWides;

    private String[] instantRestartLogos;

    // Alternate channel icon
    private String[] channelFallbackWides;

    // Other picture
    private String[] others;

    // HCS pic cdn addresses
    private String[] hcsSlaveAddrs;

    // extensionFields is a single NamedParameter, not an array like the picture lists or
    // PhysicalChannel's customFields.
    private NamedParameter extensionFields;

    // The array returned is the stored instance, so changing its elements also changes this
    // Picture; copy it first if the caller needs a separate list.
    public String[] getDeflates() {
        return deflates;
    }

    // The setter keeps the passed array as it is, so later edits to that array by its owner show
    // through the getter.
    public void setDeflates(String[] deflates) {
        this.deflates = deflates;
    }

    public String[] getPosters() {
        return posters;
    }

    public void setPosters(String[] posters) {
        this.posters = posters;
    }

    public String[] getStills() {
        return stills;
    }

    public void setStills(String[] stills) {
        this.stills = stills;
    }

    public String[] getIcons() {
        return icons;
    }

    public void setIcons(String[] icons) {
        this.icons = icons;
    }

    // Like every getter here, this returns null rather than an empty array when nothing was set.
    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public String[] getAds() {
        return ads;
    }

    public void setAds(String[] ads) {
        this.ads = ads;
    }

    public String[] getDrafts() {
        return drafts;
    }

    public void setDrafts(String[] drafts) {
        this.drafts = drafts;
    }

    public String[] getBackgrounds() {
        return backgrounds;
    }

    public void setBackgrounds(String[] backgrounds) {
        this.backgrounds = backgrounds;
    }

    public String[] getChannelPics() {
        return channelPics;
    }

    public void setChannelPics(String[] channelPics) {
        this.channelPics = channelPics;
    }

    public String[] getChannelBlackWhites() {
        return channelBlackWhites;
    }

    public void setChannelBlackWhites(String[] channelBlackWhites) {
        this.channelBlackWhites = channelBlackWhites;
    }

    public String[] getChannelNamePics() {
        return channelNamePics;
    }

    public void setChannelNamePics(String[] channelNamePics) {
        this.channelNamePics = channelNamePics;
    }

    public String[] getSecondarys() {
        return secondarys;
    }

    public void setSecondarys(String[] secondarys) {
        this.secondarys = secondarys;
    }

    public String[] getLogoBrightBgs() {
        return logoBrightBgs;
    }

    public void setLogoBrightBgs(String[] logoBrightBgs) {
        this.logoBrightBgs = logoBrightBgs;
    }

    public String[] getLogoDarkBgs() {
        return logoDarkBgs;
    }

    public void setLogoDarkBgs(String[] logoDarkBgs) {
        this.logoDarkBgs = logoDarkBgs;
    }

    public String[] getMainWides() {
        return mainWides;
    }

    public void setMainWides(String[] mainWides) {
        this.mainWides = mainWides;
    }

    public String[] getSecondaryWides() {
        return secondaryWides;
    }

    public void setSecondaryWides(String[] secondaryWides) {
        this.secondaryWides = secondaryWides;
    }

    public String[] getInstantRestartLogos() {
        return instantRestartLogos;
    }

    public void setInstantRestartLogos(String[] instantRestartLogos) {
        this.instantRestartLogos = instantRestartLogos;
    }

    public String[] getChannelFallbackWides() {
        return channelFallbackWides;
    }

    public void setChannelFallbackWides(String[] channelFallbackWides) {
        this.channelFallbackWides = channelFallbackWides;
    }

    public String[] getOthers() {
        return others;
    }

    public void setOthers(String[] others) {
        this.others = others;
    }

    // hcsSlaveAddrs is null when not set, like every other list here, so check it before reading
    // its length.
    public String[] getHcsSlaveAddrs() {
        return hcsSlaveAddrs;
    }

    public void setHcsSlaveAddrs(String[] hcsSlaveAddrs) {
        this.hcsSlaveAddrs = hcsSlaveAddrs;
    }

    // Returns null when no extension fields were set, since the field has no initial value.
    public NamedParameter getExtensionFields() {
        return extensionFields;
    }

    public void setExtensionFields(NamedParameter extensionFields) {
        this.extensionFields = extensionFields;
    }
}
