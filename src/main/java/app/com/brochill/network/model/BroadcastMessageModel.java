/*
 * Holds the settings for one broadcast message: whether to show it, whether it targets an internal
 * tab and which one, its heading, description, image, link, URL type, button labels and colours.
 * Nearly every field is a plain getter/setter pair. The primary button and text colours are the
 * only values whose getters change them: they fall back to black when unset. The two ctd colours
 * and the ctd button name have getters but no setters here, and show_broadcast_message is readable
 * through two accessors that return the same field.
 */
package app.com.brochill.network.model;

public class BroadcastMessageModel {

    private boolean show_broadcast_message;
    /**
     * When true, broadcast_internal_tab_name names the tab the message is meant for; the two are
     * read and set independently, so nothing here keeps them consistent.
     */
    private boolean broadcast_for_internal_tab;
    private String broadcast_internal_tab_name;
    private String broadcast_message_heading;
    private String broadcast_message_description;
    private String broadcast_message_image;
    private String broadcast_message_link_url;
    private String broadcast_message_button_name;
    private String broadcast_button_color;
    private String broadcast_text_color;
    /**
     * Unlike broadcast_button_color and broadcast_text_color, these two ctd colours get no default
     * in their getters, so callers see null when they are unset.
     */
    private String broadcast_ctd_button_color;
    private String broadcast_ctd_text_color;
    private String broadcast_url_type;

    public String getBroadcast_message_ctd_button_name() {
        return broadcast_message_ctd_button_name;
    }

    /**
     * Declared after its getter and given no setter, unlike broadcast_message_button_name.
     */
    private String broadcast_message_ctd_button_name;

    public String getBroadcast_ctd_text_color() {
        return broadcast_ctd_text_color;
    }

    public String getBroadcast_ctd_button_color() {
        return broadcast_ctd_button_color;
    }



    public boolean isShow_broadcast_message() {
        return show_broadcast_message;
    }

    public String getBroadcast_url_type() {
        return broadcast_url_type;
    }

    public void setBroadcast_url_type(String broadcast_url_type) {
        this.broadcast_url_type = broadcast_url_type;
    }

    public String getBroadcast_button_color() {
        // A null colour becomes "#000000", so this getter never returns null; an empty string or
        // any other value passes through unchanged, e.g. "" stays "".
        return broadcast_button_color==null?"#000000":broadcast_button_color;
    }

    public String getBroadcast_text_color() {
        return broadcast_text_color==null?"#000000":broadcast_text_color;
    }

    /**
     * Returns the same value as isShow_broadcast_message; both names read the one field.
     */
    public boolean getShow_broadcast_message() {
        return show_broadcast_message;
    }

    public String getBroadcast_message_heading() {
        return broadcast_message_heading;
    }

    public String getBroadcast_message_description() {
        return broadcast_message_description;
    }

    public String getBroadcast_message_image() {
        return broadcast_message_image;
    }

    public String getBroadcast_message_link_url() {
        return broadcast_message_link_url;
    }

    public String getBroadcast_message_button_name() {
        return broadcast_message_button_name;
    }


    /**
     * Storing null here makes getBroadcast_button_color report "#000000" again.
     */
    public void setBroadcast_button_color(String broadcast_button_color) {
        this.broadcast_button_color = broadcast_button_color;
    }

    public void setBroadcast_text_color(String broadcast_text_color) {
        this.broadcast_text_color = broadcast_text_color;
    }

    public void setShow_broadcast_message(boolean show_broadcast_message) {
        this.show_broadcast_message = show_broadcast_message;
    }

    public void setBroadcast_message_heading(String broadcast_message_heading) {
        this.broadcast_message_heading = broadcast_message_heading;
    }

    public void setBroadcast_message_description(String broadcast_message_description) {
        this.broadcast_message_description = broadcast_message_description;
    }

    public void setBroadcast_message_image(String broadcast_message_image) {
        this.broadcast_message_image = broadcast_message_image;
    }

    public void setBroadcast_message_link_url(String broadcast_message_link_url) {
        this.broadcast_message_link_url = broadcast_message_link_url;
    }

    public void setBroadcast_message_button_name(String broadcast_message_button_name) {
        this.broadcast_message_button_name = broadcast_message_button_name;
    }

    public boolean isBroadcast_for_internal_tab() {
        return broadcast_for_internal_tab;
    }

    public void setBroadcast_for_internal_tab(boolean broadcast_for_internal_tab) {
        this.broadcast_for_internal_tab = broadcast_for_internal_tab;
    }

    public String getBroadcast_internal_tab_name() {
        return broadcast_internal_tab_name;
    }

    public void setBroadcast_internal_tab_name(String broadcast_internal_tab_name) {
        this.broadcast_internal_tab_name = broadcast_internal_tab_name;
    }
}
