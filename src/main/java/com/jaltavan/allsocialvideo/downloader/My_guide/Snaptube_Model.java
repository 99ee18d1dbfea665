/*
 * Holds one settings record as plain string fields, each with a get/set pair. The fields are
 * public, so code can read them directly, as the tap-to-start screen does with fields of the same
 * names, and the getters and setters reach the same storage. No field has an initializer, so each
 * one is null until set. Setters store the value exactly as given, without trimming, checking or
 * case folding.
 */
package com.jaltavan.allsocialvideo.downloader.My_guide;

public class Snaptube_Model {


    /**
     * Ad identifiers: the tap-to-start screen passes check_ad_app_id to MobileAds.initialize and
     * check_ad_native_id to the AdLoader builder. The other four identifiers are not read there.
     */
    public String check_ad_app_id;
    public String check_ad_native_id;
    public String check_ad_banner_id;
    public String check_ad_splash_id;
    public String check_ad_main_inter_id;
    public String startapp_id;

    /**
     * Each getter returns the stored reference unchanged, null included.
     */
    public String getCheck_ad_native_id() {
        return check_ad_native_id;
    }

    public void setCheck_ad_native_id(String check_ad_native_id) {
        this.check_ad_native_id = check_ad_native_id;
    }

    public String getCheck_ad_banner_id() {
        return check_ad_banner_id;
    }

    public void setCheck_ad_banner_id(String check_ad_banner_id) {
        this.check_ad_banner_id = check_ad_banner_id;
    }

    public String getCheck_ad_app_id() {
        return check_ad_app_id;
    }

    public void setCheck_ad_app_id(String check_ad_app_id) {
        this.check_ad_app_id = check_ad_app_id;
    }

    public String getCheck_ad_splash_id() {
        return check_ad_splash_id;
    }

    public void setCheck_ad_splash_id(String check_ad_splash_id) {
        this.check_ad_splash_id = check_ad_splash_id;
    }

    public String getCheck_ad_main_inter_id() {
        return check_ad_main_inter_id;
    }

    public void setCheck_ad_main_inter_id(String check_ad_main_inter_id) {
        this.check_ad_main_inter_id = check_ad_main_inter_id;
    }

    public String getStartapp_id() {
        return startapp_id;
    }

    public void setStartapp_id(String startapp_id) {
        this.startapp_id = startapp_id;
    }

    /**
     * gamezop_url becomes the page URL of the Custom Tabs launch. check_gamezop_btn is matched
     * against "on" and "off" ignoring case, and other values change nothing.
     */
    public String gamezop_url;
    public String check_gamezop_btn;

    public String getGamezop_url() {
        return gamezop_url;
    }

    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }

    public String getCheck_gamezop_btn() {
        return check_gamezop_btn;
    }

    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }



    /**
     * Native ad source switch, compared with case-sensitive equals against "admob" and "startapp",
     * so "AdMob" selects neither source.
     */
    public String check_ad_banner;

    public String getCheck_ad_banner() {
        return check_ad_banner;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }


    /**
     * This and the following check_ fields are stored like the rest. Of them, the tap-to-start
     * screen reads only check_ad_tapto_start and check_ad_main_backpress.
     */
    public String check_ad_native;

    public String getCheck_ad_native() {
        return check_ad_native;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public String check_ad_splash;

    public String getCheck_ad_splash() {
        return check_ad_splash;
    }

    public void setCheck_ad_splash(String check_ad_splash) {
        this.check_ad_splash = check_ad_splash;
    }

    public String check_ad_getstarted;

    public String getCheck_ad_getstarted() {
        return check_ad_getstarted;
    }

    public void setCheck_ad_getstarted(String check_ad_getstarted) {
        this.check_ad_getstarted = check_ad_getstarted;
    }

    /**
     * Read by the start button with exact matching, where "admob", "startapp" and "off" are
     * recognised. Any other string simply opens the main screen.
     */
    public String check_ad_tapto_start;

    public String getCheck_ad_tapto_start() {
        return check_ad_tapto_start;
    }

    public void setCheck_ad_tapto_start(String check_ad_tapto_start) {
        this.check_ad_tapto_start = check_ad_tapto_start;
    }

    public String check_ad_adwv_ext;

    public String getCheck_ad_adwv_ext() {
        return check_ad_adwv_ext;
    }

    public void setCheck_ad_adwv_ext(String check_ad_adwv_ext) {
        this.check_ad_adwv_ext = check_ad_adwv_ext;
    }

    public String check_ad_main_act;

    public String getCheck_ad_main_act() {
        return check_ad_main_act;
    }

    public void setCheck_ad_main_act(String check_ad_main_act) {
        this.check_ad_main_act = check_ad_main_act;
    }

    public String check_ad_insta;

    public String getCheck_ad_insta() {
        return check_ad_insta;
    }

    public void setCheck_ad_insta(String check_ad_insta) {
        this.check_ad_insta = check_ad_insta;
    }

    public String check_ad_whatsapp;

    public String getCheck_ad_whatsapp() {
        return check_ad_whatsapp;
    }

    public void setCheck_ad_whatsapp(String check_ad_whatsapp) {
        this.check_ad_whatsapp = check_ad_whatsapp;
    }

    public String check_ad_tiktok;

    public String getCheck_ad_tiktok() {
        return check_ad_tiktok;
    }

    public void setCheck_ad_tiktok(String check_ad_tiktok) {
        this.check_ad_tiktok = check_ad_tiktok;
    }

    public String check_ad_fb;

    public String getCheck_ad_fb() {
        return check_ad_fb;
    }

    public void setCheck_ad_fb(String check_ad_fb) {
        this.check_ad_fb = check_ad_fb;
    }

    public String check_ad_twitter;

    public String getCheck_ad_twitter() {
        return check_ad_twitter;
    }

    public void setCheck_ad_twitter(String check_ad_twitter) {
        this.check_ad_twitter = check_ad_twitter;
    }

    public String check_ad_gallery;

    public String getCheck_ad_gallery() {
        return check_ad_gallery;
    }

    public void setCheck_ad_gallery(String check_ad_gallery) {
        this.check_ad_gallery = check_ad_gallery;
    }

    /**
     * Read on back press with equalsIgnoreCase, unlike check_ad_tapto_start, so "AdMob" here
     * counts as "admob". This being "admob" also installs the shared interstitial close listener.
     */
    public String check_ad_main_backpress;

    public String getCheck_ad_main_backpress() {
        return check_ad_main_backpress;
    }

    public void setCheck_ad_main_backpress(String check_ad_main_backpress) {
        this.check_ad_main_backpress = check_ad_main_backpress;
    }
}
