/*
 * Holds one AdPlacementModel per named ad placement, each in its own private field with a plain
 * getter and, for most, a setter that stores the reference as given. No method checks or copies
 * its argument, and no field is initialized, so every placement reads null until something assigns
 * it. A few accessors carry names that differ from the field they touch. The exit-dialog getter
 * and setter work on APP_EXIT_DIALOGUE_ADSLOT, and the recommendations-feed setter and its second
 * getter work on IN_FEED_RECOMMENDATIONS, so differently named methods share state. Some fields
 * have a getter but no setter in this class.
 */
package app.com.brochill.ads.models;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every placement
 * field null and callers of any getter must be ready for null.
 */
public class AdUnitDataModel {
    /**
     * Each field holds the settings object for one placement. A null value means nothing has
     * assigned that placement yet.
     */
    private AdPlacementModel TABOOLA_ADSLOT_RECOMMENDATIONS;
    private AdPlacementModel TABOOLA_ADSLOT_HOME;
    private AdPlacementModel TABOOLA_ADSLOT_COLLECTION;
    private AdPlacementModel COLLECTION_FEED_END_ADSLOT;
    private AdPlacementModel HOME_FEED_END_ADSLOT;
    private AdPlacementModel IN_FEED_HOME;
    /**
     * Read by both getIN_FEED_RECOMMENDATIONS and getIN_FEED_RECOMMENDATION, and written only by
     * setShow_ads_in_recommendation_feed. No setter here carries this field's own name.
     */
    private AdPlacementModel IN_FEED_RECOMMENDATIONS;
    /**
     * Shared by getAPP_EXIT_DIALOGUE_ADSLOT, getAD_HOME_EXIT_DIALOG and setAD_HOME_EXIT_DIALOG.
     * Renaming or splitting this field means updating all three accessors together.
     */
    private AdPlacementModel APP_EXIT_DIALOGUE_ADSLOT;
    /**
     * A separate field from COVER_VIDEO_TOP below; setting one leaves the other unchanged.
     */
    private AdPlacementModel VIDEO_COVER_ADSLOT_TOP;
    private AdPlacementModel VIDEO_COVER_ADSLOT_BOTTOM;
    /**
     * No method in this class assigns this field, so its getter returns null unless the field is
     * filled by means other than these accessors.
     */
    private AdPlacementModel IN_FEED_SEARCH_CUSTOMIZED_COLLECTION;
    /**
     * Independent of SPLASH_SCREEN_INTERSTITIAL; each splash field has its own getter and setter
     * and never mirrors the other.
     */
    private AdPlacementModel SPLASH_SCREEN_ADSLOT;
    private AdPlacementModel DOWNLOAD_POPUP_ADSLOT;
    private AdPlacementModel QUIZ_RESULT_ADSLOT_TOP;
    private AdPlacementModel QUIZ_RESULT_ADSLOT_BOTTOM;
    private AdPlacementModel QUIZ_RESULT_PREVIEW_ADSLOT_TOP;
    private AdPlacementModel QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM;
    /**
     * Like IN_FEED_SEARCH_CUSTOMIZED_COLLECTION, this field has a getter but no setter here.
     */
    private AdPlacementModel SEARCH_CAROUSEL_NATIVE_ADSLOT;
    private AdPlacementModel HOME_BOTTOM_NAV_STICKY_ADSLOT;
    private AdPlacementModel PROFILE_BOTTOM_NAV_STICKY_ADSLOT;
    private AdPlacementModel SEARCH_BOTTOM_NAV_STICKY_ADSLOT;
    private AdPlacementModel VIDEO_COVER_STICKY_ADSLOT;
    private AdPlacementModel COLLECTION_BOTTOM_STICKY_ADSLOT;
    private AdPlacementModel IN_FEED_COLLECTION;
    private AdPlacementModel FEED_FEATURE_ADSLOT1_COLLECTION;
    private AdPlacementModel FEED_FEATURE_ADSLOT1_HOME;
    private AdPlacementModel SPLASH_SCREEN_INTERSTITIAL;
    /**
     * Getter-only as well: nothing in this class writes INFEED_IMAGES_ADSLOT.
     */
    private AdPlacementModel INFEED_IMAGES_ADSLOT;
    /**
     * Distinct from VIDEO_COVER_ADSLOT_TOP and RESULT_VIDEO_TOP; the three are read and written
     * through separate accessor pairs.
     */
    private AdPlacementModel COVER_VIDEO_TOP;
    private AdPlacementModel COVER_VIDEO_BOTTOM;
    private AdPlacementModel CREATE_MY_VIDEO_BUTTON_INTERSTITIAL;
    private AdPlacementModel REWARDED_INTERSTITIAL_REMOVE_WATERMARK;
    private AdPlacementModel EDIT_VIDEO_TOP;
    private AdPlacementModel EDIT_VIDEO_BOTTOM;
    private AdPlacementModel SUGGESTED_APPS;
    private AdPlacementModel RECOMMENDATIONS_FEED_END_ADSLOT;
    private AdPlacementModel SEARCH_RESULTS_NATIVE_ADSLOT;
    private AdPlacementModel SHORTS_INTERSTITIAL;
    private AdPlacementModel IN_FEED_SHORTS;
    private AdPlacementModel RESULT_VIDEO_TOP;
    private AdPlacementModel RESULT_VIDEO_BOTTOM;
    /**
     * The ADSLOT0 and ADSLOT1 feed-feature fields are separate per screen, giving four independent
     * values across home and collection.
     */
    private AdPlacementModel FEED_FEATURE_ADSLOT0_COLLECTION;
    private AdPlacementModel FEED_FEATURE_ADSLOT0_HOME;

    /**
     * Has only a getter, at the end of the class, so a new instance always reports null here
     * unless the field is set some other way.
     */
    private AdPlacementModel SHORTS_TAB_INTERSTITIAL_ADSLOT;

    /**
     * Returns the field directly; with no setter in this class, this reads null on a fresh
     * instance.
     */
    public AdPlacementModel getINFEED_IMAGES_ADSLOT() {
        return INFEED_IMAGES_ADSLOT;
    }

    public AdPlacementModel getHOME_FEED_END_ADSLOT() {
        return HOME_FEED_END_ADSLOT;
    }

    /**
     * Keeps the reference itself rather than a copy. If AdPlacementModel is mutable, later changes
     * to the passed object show through the getter, and passing null clears the placement.
     */
    public void setHOME_FEED_END_ADSLOT(AdPlacementModel HOME_FEED_END_ADSLOT) {
        this.HOME_FEED_END_ADSLOT = HOME_FEED_END_ADSLOT;
    }

    public AdPlacementModel getTABOOLA_ADSLOT_RECOMMENDATIONS() {
        return TABOOLA_ADSLOT_RECOMMENDATIONS;
    }

    public void setTABOOLA_ADSLOT_RECOMMENDATIONS(AdPlacementModel TABOOLA_ADSLOT_RECOMMENDATIONS) {
        this.TABOOLA_ADSLOT_RECOMMENDATIONS = TABOOLA_ADSLOT_RECOMMENDATIONS;
    }

    public AdPlacementModel getTABOOLA_ADSLOT_COLLECTION() {
        return TABOOLA_ADSLOT_COLLECTION;
    }

    public void setTABOOLA_ADSLOT_COLLECTION(AdPlacementModel TABOOLA_ADSLOT_COLLECTION) {
        this.TABOOLA_ADSLOT_COLLECTION = TABOOLA_ADSLOT_COLLECTION;
    }

    public AdPlacementModel getTABOOLA_ADSLOT_HOME() {
        return TABOOLA_ADSLOT_HOME;
    }

    public void setTABOOLA_ADSLOT_HOME(AdPlacementModel TABOOLA_ADSLOT_HOME) {
        this.TABOOLA_ADSLOT_HOME = TABOOLA_ADSLOT_HOME;
    }

    /**
     * Distinct from HOME_FEED_END_ADSLOT and RECOMMENDATIONS_FEED_END_ADSLOT; each feed-end
     * placement is stored separately.
     */
    public AdPlacementModel getCOLLECTION_FEED_END_ADSLOT() {
        return COLLECTION_FEED_END_ADSLOT;
    }

    public void setCOLLECTION_FEED_END_ADSLOT(AdPlacementModel COLLECTION_FEED_END_ADSLOT) {
        this.COLLECTION_FEED_END_ADSLOT = COLLECTION_FEED_END_ADSLOT;
    }

    public AdPlacementModel getRECOMMENDATIONS_FEED_END_ADSLOT() {
        return RECOMMENDATIONS_FEED_END_ADSLOT;
    }

    public void setRECOMMENDATIONS_FEED_END_ADSLOT(AdPlacementModel RECOMMENDATIONS_FEED_END_ADSLOT) {
        this.RECOMMENDATIONS_FEED_END_ADSLOT = RECOMMENDATIONS_FEED_END_ADSLOT;
    }

    public AdPlacementModel getSEARCH_RESULTS_NATIVE_ADSLOT() {
        return SEARCH_RESULTS_NATIVE_ADSLOT;
    }

    public void setSEARCH_RESULTS_NATIVE_ADSLOT(AdPlacementModel SEARCH_RESULTS_NATIVE_ADSLOT) {
        this.SEARCH_RESULTS_NATIVE_ADSLOT = SEARCH_RESULTS_NATIVE_ADSLOT;
    }

    public AdPlacementModel getSUGGESTED_APPS() {
        return SUGGESTED_APPS;
    }

    public void setSUGGESTED_APPS(AdPlacementModel SUGGESTED_APPS) {
        this.SUGGESTED_APPS = SUGGESTED_APPS;
    }

    public AdPlacementModel getCOLLECTION_BOTTOM_STICKY_ADSLOT() {
        return COLLECTION_BOTTOM_STICKY_ADSLOT;
    }

    /**
     * The setter sits before its getter here, but the two still form an ordinary pair over
     * VIDEO_COVER_STICKY_ADSLOT.
     */
    public void setVIDEO_COVER_STICKY_ADSLOT(AdPlacementModel VIDEO_COVER_STICKY_ADSLOT) {
        this.VIDEO_COVER_STICKY_ADSLOT = VIDEO_COVER_STICKY_ADSLOT;
    }

    public AdPlacementModel getVIDEO_COVER_STICKY_ADSLOT() {
        return VIDEO_COVER_STICKY_ADSLOT;
    }

    /**
     * The three bottom-nav sticky getters each return their own field; none falls back to another
     * when its value is null.
     */
    public AdPlacementModel getSEARCH_BOTTOM_NAV_STICKY_ADSLOT() {
        return SEARCH_BOTTOM_NAV_STICKY_ADSLOT;
    }

    public AdPlacementModel getPROFILE_BOTTOM_NAV_STICKY_ADSLOT() {
        return PROFILE_BOTTOM_NAV_STICKY_ADSLOT;
    }

    public AdPlacementModel getHOME_BOTTOM_NAV_STICKY_ADSLOT() {
        return HOME_BOTTOM_NAV_STICKY_ADSLOT;
    }

    public void setCOLLECTION_BOTTOM_STICKY_ADSLOT(AdPlacementModel COLLECTION_BOTTOM_STICKY_ADSLOT) {
        this.COLLECTION_BOTTOM_STICKY_ADSLOT = COLLECTION_BOTTOM_STICKY_ADSLOT;
    }

    public void setSEARCH_BOTTOM_NAV_STICKY_ADSLOT(AdPlacementModel SEARCH_BOTTOM_NAV_STICKY_ADSLOT) {
        this.SEARCH_BOTTOM_NAV_STICKY_ADSLOT = SEARCH_BOTTOM_NAV_STICKY_ADSLOT;
    }

    public void setPROFILE_BOTTOM_NAV_STICKY_ADSLOT(AdPlacementModel PROFILE_BOTTOM_NAV_STICKY_ADSLOT) {
        this.PROFILE_BOTTOM_NAV_STICKY_ADSLOT = PROFILE_BOTTOM_NAV_STICKY_ADSLOT;
    }

    public void setHOME_BOTTOM_NAV_STICKY_ADSLOT(AdPlacementModel HOME_BOTTOM_NAV_STICKY_ADSLOT) {
        this.HOME_BOTTOM_NAV_STICKY_ADSLOT = HOME_BOTTOM_NAV_STICKY_ADSLOT;
    }

    public AdPlacementModel getSPLASH_SCREEN_ADSLOT() {
        return SPLASH_SCREEN_ADSLOT;
    }

    public void setSPLASH_SCREEN_ADSLOT(AdPlacementModel SPLASH_SCREEN_ADSLOT) {
        this.SPLASH_SCREEN_ADSLOT = SPLASH_SCREEN_ADSLOT;
    }

    public AdPlacementModel getDOWNLOAD_POPUP_ADSLOT() {
        return DOWNLOAD_POPUP_ADSLOT;
    }

    public void setDOWNLOAD_POPUP_ADSLOT(AdPlacementModel DOWNLOAD_POPUP_ADSLOT) {
        this.DOWNLOAD_POPUP_ADSLOT = DOWNLOAD_POPUP_ADSLOT;
    }

    public AdPlacementModel getQUIZ_RESULT_ADSLOT_TOP() {
        return QUIZ_RESULT_ADSLOT_TOP;
    }

    public void setQUIZ_RESULT_ADSLOT_TOP(AdPlacementModel QUIZ_RESULT_ADSLOT_TOP) {
        this.QUIZ_RESULT_ADSLOT_TOP = QUIZ_RESULT_ADSLOT_TOP;
    }

    public AdPlacementModel getQUIZ_RESULT_ADSLOT_BOTTOM() {
        return QUIZ_RESULT_ADSLOT_BOTTOM;
    }

    public void setQUIZ_RESULT_ADSLOT_BOTTOM(AdPlacementModel QUIZ_RESULT_ADSLOT_BOTTOM) {
        this.QUIZ_RESULT_ADSLOT_BOTTOM = QUIZ_RESULT_ADSLOT_BOTTOM;
    }

    public AdPlacementModel getQUIZ_RESULT_PREVIEW_ADSLOT_TOP() {
        return QUIZ_RESULT_PREVIEW_ADSLOT_TOP;
    }

    public void setQUIZ_RESULT_PREVIEW_ADSLOT_TOP(AdPlacementModel QUIZ_RESULT_PREVIEW_ADSLOT_TOP) {
        this.QUIZ_RESULT_PREVIEW_ADSLOT_TOP = QUIZ_RESULT_PREVIEW_ADSLOT_TOP;
    }

    public AdPlacementModel getQUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM() {
        return QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM;
    }

    public void setQUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM(AdPlacementModel QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM) {
        this.QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM = QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM;
    }

    public AdPlacementModel getVIDEO_COVER_ADSLOT_TOP() {
        return VIDEO_COVER_ADSLOT_TOP;
    }

    /**
     * Returns SEARCH_CAROUSEL_NATIVE_ADSLOT, which no method here assigns.
     */
    public AdPlacementModel getSEARCH_CAROUSEL_NATIVE_ADSLOT() {
        return SEARCH_CAROUSEL_NATIVE_ADSLOT;
    }

    public void setVIDEO_COVER_ADSLOT_TOP(AdPlacementModel VIDEO_COVER_ADSLOT_TOP) {
        this.VIDEO_COVER_ADSLOT_TOP = VIDEO_COVER_ADSLOT_TOP;
    }

    public AdPlacementModel getVIDEO_COVER_ADSLOT_BOTTOM() {
        return VIDEO_COVER_ADSLOT_BOTTOM;
    }

    public void setVIDEO_COVER_ADSLOT_BOTTOM(AdPlacementModel VIDEO_COVER_ADSLOT_BOTTOM) {
        this.VIDEO_COVER_ADSLOT_BOTTOM = VIDEO_COVER_ADSLOT_BOTTOM;
    }

    /**
     * Returns IN_FEED_SEARCH_CUSTOMIZED_COLLECTION, which no setter in this class writes.
     */
    public AdPlacementModel getIN_FEED_SEARCH_CUSTOMIZED_COLLECTION() {
        return IN_FEED_SEARCH_CUSTOMIZED_COLLECTION;
    }

    /**
     * Reads APP_EXIT_DIALOGUE_ADSLOT, the same field getAPP_EXIT_DIALOGUE_ADSLOT returns, so the
     * two getters always give the same object.
     */
    public AdPlacementModel getAD_HOME_EXIT_DIALOG() {
        return APP_EXIT_DIALOGUE_ADSLOT;
    }

    /**
     * The only writer of APP_EXIT_DIALOGUE_ADSLOT. A value stored here is what both exit-dialog
     * getters return afterwards.
     */
    public void setAD_HOME_EXIT_DIALOG(AdPlacementModel AD_HOME_EXIT_DIALOG) {
        this.APP_EXIT_DIALOGUE_ADSLOT = AD_HOME_EXIT_DIALOG;
    }

    public AdPlacementModel getSPLASH_SCREEN_INTERSTITIAL() {
        return SPLASH_SCREEN_INTERSTITIAL;
    }

    public void setSPLASH_SCREEN_INTERSTITIAL(AdPlacementModel SPLASH_SCREEN_INTERSTITIAL) {
        this.SPLASH_SCREEN_INTERSTITIAL = SPLASH_SCREEN_INTERSTITIAL;
    }

    public AdPlacementModel getFEED_FEATURE_ADSLOT1_HOME() {
        return FEED_FEATURE_ADSLOT1_HOME;
    }

    public void setFEED_FEATURE_ADSLOT1_HOME(AdPlacementModel FEED_FEATURE_ADSLOT1_HOME) {
        this.FEED_FEATURE_ADSLOT1_HOME = FEED_FEATURE_ADSLOT1_HOME;
    }

    public AdPlacementModel getIN_FEED_HOME() {
        return IN_FEED_HOME;
    }

    public AdPlacementModel getIN_FEED_RECOMMENDATIONS() {
        return IN_FEED_RECOMMENDATIONS;
    }
    /**
     * Same value as getAD_HOME_EXIT_DIALOG, because both read one field.
     */
    public AdPlacementModel getAPP_EXIT_DIALOGUE_ADSLOT() {
        return APP_EXIT_DIALOGUE_ADSLOT;
    }

    /**
     * Returns IN_FEED_RECOMMENDATIONS, exactly as getIN_FEED_RECOMMENDATIONS does, so either name
     * can be called with the same result.
     */
    public AdPlacementModel getIN_FEED_RECOMMENDATION() {
        return IN_FEED_RECOMMENDATIONS;
    }

    public void setIN_FEED_HOME(AdPlacementModel IN_FEED_HOME) {
        this.IN_FEED_HOME = IN_FEED_HOME;
    }

    /**
     * Writes IN_FEED_RECOMMENDATIONS. For example, after setShow_ads_in_recommendation_feed(p),
     * both getIN_FEED_RECOMMENDATIONS() and getIN_FEED_RECOMMENDATION() return p.
     */
    public void setShow_ads_in_recommendation_feed(AdPlacementModel show_ads_in_recommendation_feed) {
        this.IN_FEED_RECOMMENDATIONS = show_ads_in_recommendation_feed;
    }

    public AdPlacementModel getIN_FEED_COLLECTION() {
        return IN_FEED_COLLECTION;
    }

    public void setIN_FEED_COLLECTION(AdPlacementModel IN_FEED_COLLECTION) {
        this.IN_FEED_COLLECTION = IN_FEED_COLLECTION;
    }

    public AdPlacementModel getFEED_FEATURE_ADSLOT1_COLLECTION() {
        return FEED_FEATURE_ADSLOT1_COLLECTION;
    }

    public void setFEED_FEATURE_ADSLOT1_COLLECTION(AdPlacementModel FEED_FEATURE_ADSLOT1_COLLECTION) {
        this.FEED_FEATURE_ADSLOT1_COLLECTION = FEED_FEATURE_ADSLOT1_COLLECTION;
    }


    public AdPlacementModel getCOVER_VIDEO_TOP() {
        return COVER_VIDEO_TOP;
    }

    public void setCOVER_VIDEO_TOP(AdPlacementModel COVER_VIDEO_TOP) {
        this.COVER_VIDEO_TOP = COVER_VIDEO_TOP;
    }

    public AdPlacementModel getCOVER_VIDEO_BOTTOM() {
        return COVER_VIDEO_BOTTOM;
    }

    public void setCOVER_VIDEO_BOTTOM(AdPlacementModel COVER_VIDEO_BOTTOM) {
        this.COVER_VIDEO_BOTTOM = COVER_VIDEO_BOTTOM;
    }

    /**
     * Interstitial placements are stored the same way as banner or native ones; this class does
     * not tell them apart beyond the field they live in.
     */
    public AdPlacementModel getCREATE_MY_VIDEO_BUTTON_INTERSTITIAL() {
        return CREATE_MY_VIDEO_BUTTON_INTERSTITIAL;
    }


    public void setCREATE_MY_VIDEO_BUTTON_INTERSTITIAL(AdPlacementModel CREATE_MY_VIDEO_BUTTON_INTERSTITIAL) {
        this.CREATE_MY_VIDEO_BUTTON_INTERSTITIAL = CREATE_MY_VIDEO_BUTTON_INTERSTITIAL;
    }

    /**
     * Returns whatever setREWARDED_INTERSTITIAL_REMOVE_WATERMARK last stored, or null if it was
     * never called.
     */
    public AdPlacementModel getREWARDED_INTERSTITIAL_REMOVE_WATERMARK() {
        return REWARDED_INTERSTITIAL_REMOVE_WATERMARK;
    }

    public void setREWARDED_INTERSTITIAL_REMOVE_WATERMARK(AdPlacementModel REWARDED_INTERSTITIAL_REMOVE_WATERMARK) {
        this.REWARDED_INTERSTITIAL_REMOVE_WATERMARK = REWARDED_INTERSTITIAL_REMOVE_WATERMARK;
    }

    public AdPlacementModel getEDIT_VIDEO_TOP() {
        return EDIT_VIDEO_TOP;
    }

    public void setEDIT_VIDEO_TOP(AdPlacementModel EDIT_VIDEO_TOP) {
        this.EDIT_VIDEO_TOP = EDIT_VIDEO_TOP;
    }

    public AdPlacementModel getEDIT_VIDEO_BOTTOM() {
        return EDIT_VIDEO_BOTTOM;
    }

    public void setEDIT_VIDEO_BOTTOM(AdPlacementModel EDIT_VIDEO_BOTTOM) {
        this.EDIT_VIDEO_BOTTOM = EDIT_VIDEO_BOTTOM;
    }

    /**
     * SHORTS_INTERSTITIAL is separate from SHORTS_TAB_INTERSTITIAL_ADSLOT; only this one has a
     * setter.
     */
    public AdPlacementModel getSHORTS_INTERSTITIAL() {
        return SHORTS_INTERSTITIAL;
    }

    public void setSHORTS_INTERSTITIAL(AdPlacementModel SHORTS_INTERSTITIAL) {
        this.SHORTS_INTERSTITIAL = SHORTS_INTERSTITIAL;
    }

    public AdPlacementModel getIN_FEED_SHORTS() {
        return IN_FEED_SHORTS;
    }

    public void setIN_FEED_SHORTS(AdPlacementModel IN_FEED_SHORTS) {
        this.IN_FEED_SHORTS = IN_FEED_SHORTS;
    }

    public AdPlacementModel getRESULT_VIDEO_TOP() {
        return RESULT_VIDEO_TOP;
    }

    public void setRESULT_VIDEO_TOP(AdPlacementModel RESULT_VIDEO_TOP) {
        this.RESULT_VIDEO_TOP = RESULT_VIDEO_TOP;
    }

    public AdPlacementModel getRESULT_VIDEO_BOTTOM() {
        return RESULT_VIDEO_BOTTOM;
    }

    public void setRESULT_VIDEO_BOTTOM(AdPlacementModel RESULT_VIDEO_BOTTOM) {
        this.RESULT_VIDEO_BOTTOM = RESULT_VIDEO_BOTTOM;
    }

    /**
     * Paired with getFEED_FEATURE_ADSLOT0_HOME below; each screen's slot-zero value is set and
     * read on its own.
     */
    public AdPlacementModel getFEED_FEATURE_ADSLOT0_COLLECTION() {
        return FEED_FEATURE_ADSLOT0_COLLECTION;
    }

    public void setFEED_FEATURE_ADSLOT0_COLLECTION(AdPlacementModel FEED_FEATURE_ADSLOT0_COLLECTION) {
        this.FEED_FEATURE_ADSLOT0_COLLECTION = FEED_FEATURE_ADSLOT0_COLLECTION;
    }

    public AdPlacementModel getFEED_FEATURE_ADSLOT0_HOME() {
        return FEED_FEATURE_ADSLOT0_HOME;
    }

    public void setFEED_FEATURE_ADSLOT0_HOME(AdPlacementModel FEED_FEATURE_ADSLOT0_HOME) {
        this.FEED_FEATURE_ADSLOT0_HOME = FEED_FEATURE_ADSLOT0_HOME;
    }

    /**
     * No setter exists for SHORTS_TAB_INTERSTITIAL_ADSLOT, so on a new instance this getter always
     * returns null.
     */
    public AdPlacementModel getSHORTS_TAB_INTERSTITIAL_ADSLOT() {
        return SHORTS_TAB_INTERSTITIAL_ADSLOT;
    }
}
