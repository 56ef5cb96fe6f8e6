/*
 * Holds on/off flags for video, comment, reply and shorts controls, plus share texts and links,
 * with a plain getter and setter for each. setConfig fills them from a JSONObject and returns the
 * same instance. It reads the keys one after another inside a single try, so the first missing or
 * wrongly typed key stops the reading there. Fields read before that key keep their new values,
 * and fields after it keep their previous ones: false or null on a fresh instance. The exception
 * is only printed, so callers get no sign that the fill was partial.
 */
package app.com.brochill.network.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoREMKeys {
    /**
     * Every boolean flag starts false and stays false until a setter or setConfig changes it.
     */
    private boolean showLikeBtn;
    private boolean showDisLikeBtn;
    private boolean showCommentsBtn;
    private boolean showShareBtn;
    private boolean showCommentsPanel;
    private boolean showCommentEdit;
    private boolean showCommentLike;
    private boolean showCommentPost;
    private boolean showCommentReport;
    private boolean showCommentDelete;
    private boolean showReplyEdit;
    private boolean showReplyLike;
    private boolean showReplyPost;
    private boolean showReplyReport;
    private boolean showReplyDelete;
    /**
     * The shorts flags are read from keys spelled with "shorts", not "short".
     */
    private boolean showShortLikeBtn;
    private boolean showShortDislikeBtn;
    private boolean showShortCommentBtn;
    private boolean showShortShareBtn;
    private boolean showShortSaveBtn;

    /**
     * The string fields are null until set, and setConfig reads them last.
     */
    private String enShareText;
    private String teShareText;
    private String shareTexts;
    private String learnMoreLink;
    private String guidelinesLink;
    private String defShareLink;

    public boolean isShowLikeBtn() {
        return showLikeBtn;
    }

    public void setShowLikeBtn(boolean showLikeBtn) {
        this.showLikeBtn = showLikeBtn;
    }

    public boolean isShowDisLikeBtn() {
        return showDisLikeBtn;
    }

    public void setShowDisLikeBtn(boolean showDisLikeBtn) {
        this.showDisLikeBtn = showDisLikeBtn;
    }

    public boolean isShowCommentsBtn() {
        return showCommentsBtn;
    }

    public void setShowCommentsBtn(boolean showCommentsBtn) {
        this.showCommentsBtn = showCommentsBtn;
    }

    public boolean isShowShareBtn() {
        return showShareBtn;
    }

    public void setShowShareBtn(boolean showShareBtn) {
        this.showShareBtn = showShareBtn;
    }

    public boolean isShowCommentsPanel() {
        return showCommentsPanel;
    }

    public void setShowCommentsPanel(boolean showCommentsPanel) {
        this.showCommentsPanel = showCommentsPanel;
    }

    public boolean isShowCommentLike() {
        return showCommentLike;
    }

    public void setShowCommentLike(boolean showCommentLike) {
        this.showCommentLike = showCommentLike;
    }

    public boolean isShowCommentPost() {
        return showCommentPost;
    }

    public void setShowCommentPost(boolean showCommentPost) {
        this.showCommentPost = showCommentPost;
    }

    public boolean isShowCommentReport() {
        return showCommentReport;
    }

    public void setShowCommentReport(boolean showCommentReport) {
        this.showCommentReport = showCommentReport;
    }

    public boolean isShowCommentDelete() {
        return showCommentDelete;
    }

    public void setShowCommentDelete(boolean showCommentDelete) {
        this.showCommentDelete = showCommentDelete;
    }

    public boolean isShowCommentEdit() {
        return showCommentEdit;
    }

    public void setShowCommentEdit(boolean showCommentEdit) {
        this.showCommentEdit = showCommentEdit;
    }

    public boolean isShowReplyLike() {
        return showReplyLike;
    }

    public void setShowReplyLike(boolean showReplyLike) {
        this.showReplyLike = showReplyLike;
    }

    public boolean isShowReplyPost() {
        return showReplyPost;
    }

    public void setShowReplyPost(boolean showReplyPost) {
        this.showReplyPost = showReplyPost;
    }

    public boolean isShowReplyReport() {
        return showReplyReport;
    }

    public void setShowReplyReport(boolean showReplyReport) {
        this.showReplyReport = showReplyReport;
    }

    public boolean isShowReplyDelete() {
        return showReplyDelete;
    }

    public void setShowReplyDelete(boolean showReplyDelete) {
        this.showReplyDelete = showReplyDelete;
    }

    public boolean isShowReplyEdit() {
        return showReplyEdit;
    }

    public void setShowReplyEdit(boolean showReplyEdit) {
        this.showReplyEdit = showReplyEdit;
    }

    public String getEnShareText() {
        return enShareText;
    }

    public void setEnShareText(String enShareText) {
        this.enShareText = enShareText;
    }

    public String getTeShareText() {
        return teShareText;
    }

    public void setTeShareText(String teShareText) {
        this.teShareText = teShareText;
    }

    public String getLearnMoreLink() {
        return learnMoreLink;
    }

    public void setLearnMoreLink(String learnMoreLink) {
        this.learnMoreLink = learnMoreLink;
    }

    public String getGuidelinesLink() {
        return guidelinesLink;
    }

    public void setGuidelinesLink(String guidelinesLink) {
        this.guidelinesLink = guidelinesLink;
    }

    public String getDefShareLink() {
        return defShareLink;
    }

    public void setDefShareLink(String defShareLink) {
        this.defShareLink = defShareLink;
    }

    public boolean isShowShortLikeBtn() {
        return showShortLikeBtn;
    }

    public void setShowShortLikeBtn(boolean showShortLikeBtn) {
        this.showShortLikeBtn = showShortLikeBtn;
    }

    public boolean isShowShortShareBtn() {
        return showShortShareBtn;
    }

    public void setShowShortShareBtn(boolean showShortShareBtn) {
        this.showShortShareBtn = showShortShareBtn;
    }

    public boolean isShowShortSaveBtn() {
        return showShortSaveBtn;
    }

    public void setShowShortSaveBtn(boolean showShortSaveBtn) {
        this.showShortSaveBtn = showShortSaveBtn;
    }

    public boolean isShowShortDislikeBtn() {
        return showShortDislikeBtn;
    }

    public void setShowShortDislikeBtn(boolean showShortDislikeBtn) {
        this.showShortDislikeBtn = showShortDislikeBtn;
    }

    public boolean isShowShortCommentBtn() {
        return showShortCommentBtn;
    }

    public void setShowShortCommentBtn(boolean showShortCommentBtn) {
        this.showShortCommentBtn = showShortCommentBtn;
    }

    public String getShareTexts() {
        return shareTexts;
    }

    public void setShareTexts(String shareTexts) {
        this.shareTexts = shareTexts;
    }

    /**
     * Mutates this object and returns it, so new VideoREMKeys().setConfig(json) builds and fills
     * one in a single expression. configRes must be non-null, because only JSONException is
     * caught.
     */
    public VideoREMKeys setConfig(JSONObject configRes) {
        // rem is just this, so every assignment below writes into the current instance, not a
        // copy.
        VideoREMKeys rem = this;
        try {
            // Key order matters. If "show_comment_edit" is absent, showLikeBtn through
            // showCommentsPanel are already set and every field after it stays unchanged. org.json
            // getBoolean also accepts the strings "true" and "false".
            rem.showLikeBtn = configRes.getBoolean("show_like_btn");
            rem.showDisLikeBtn = configRes.getBoolean("show_dislike_btn");
            rem.showCommentsBtn = configRes.getBoolean("show_comments_btn");
            // The JSON key here is "show_share_link_btn", not "show_share_btn".
            rem.showShareBtn = configRes.getBoolean("show_share_link_btn");
            rem.showCommentsPanel = configRes.getBoolean("show_comments_panel");
            rem.showCommentEdit = configRes.getBoolean("show_comment_edit");
            rem.showCommentLike = configRes.getBoolean("show_comment_like");
            rem.showCommentPost = configRes.getBoolean("show_comment_post");
            rem.showCommentReport = configRes.getBoolean("show_comment_report");
            rem.showCommentDelete = configRes.getBoolean("show_comment_delete");

            rem.showShortLikeBtn = configRes.getBoolean("show_shorts_like_btn");
            rem.showShortDislikeBtn = configRes.getBoolean("show_shorts_dislike_btn");
            rem.showShortCommentBtn = configRes.getBoolean("show_shorts_comment_btn");
            rem.showShortSaveBtn = configRes.getBoolean("show_shorts_save_btn");
            rem.showShortShareBtn = configRes.getBoolean("show_shorts_share_btn");

            // Reply flags are read after the shorts flags, which is not their declaration order. A
            // failure in the shorts block therefore leaves all reply flags untouched.
            rem.showReplyEdit = configRes.getBoolean("show_reply_edit");
            rem.showReplyLike = configRes.getBoolean("show_reply_like");
            rem.showReplyPost = configRes.getBoolean("show_reply_post");
            rem.showReplyReport = configRes.getBoolean("show_reply_report");
            rem.showReplyDelete = configRes.getBoolean("show_reply_delete");

            // The strings come after every boolean, so any failed boolean read leaves all six
            // strings at their prior values.
            rem.enShareText = configRes.getString("share_text_en");
            rem.teShareText = configRes.getString("share_text_te");
            rem.learnMoreLink = configRes.getString("learn_more_link");
            rem.guidelinesLink = configRes.getString("guidelines_link");
            rem.defShareLink = configRes.getString("def_share_link");
            rem.shareTexts = configRes.getString("share_texts");

        } catch (JSONException e) {
            // The exception is swallowed after printing, and execution falls through to return the
            // partly filled instance.
            e.printStackTrace();
        }
        return rem;
    }
}
