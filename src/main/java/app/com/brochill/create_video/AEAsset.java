/*
 * Holds the state for rendering a template through LanSong LSOAeDrawable objects: two drawables,
 * mask and colour paths, a background video, an optional audio asset, and replacement records.
 * Most image and text updates are written to drawable1 and also recorded in the json1 maps. Later,
 * replaceJsonAsset() replays every recorded bitmap, video and text into the drawables. Image
 * layers use keys of the form image_<n>. When newTextVideoType is true, texts are drawn into
 * bitmaps (by textAsBitmap, or by inputIextAsBitmap for per-field styles) and placed into image
 * slots instead of JSON text layers.
 */
package app.com.brochill.create_video;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import app.com.brochill.helpers.ImageRotationHelper;
import app.com.brochill.network.model.video_quiz.FontDetails;
import app.com.brochill.ui.fragments.dailyQuotes.GetFonts;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lansosdk.LanSongAe.LSOAeDrawable;
import com.lansosdk.LanSongAe.LSOAeDrawableLayerConfig;
import com.lansosdk.box.LSOAudioAsset;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AEAsset {
    private static final String TAG = "AEAsset";
    /**
     * Builds layer keys such as image_0 and image_1. The position arguments of clearReplace and
     * swapImagesOrder map onto these keys.
     */
    public static final String IMAGE_KEY_PREFIX = "image_";
    public String json1Path, json2Path;
    public String mvMaskPath1, mvMaskPath2;
    public String mvColorPath1, mvColorPath2;
    public String bgVideo;
    /**
     * Every image and text update method below writes to drawable1; drawable2 only receives
     * replays through replaceJsonAsset.
     */
    public LSOAeDrawable drawable1, drawable2;
    public LSOAeDrawable drawableText;
    public LSOAeDrawable drawableReplaceAll;
    public LSOAeDrawableLayerConfig drawableConfigurer;
    public int latestImagePos = 0;
    public Context context;
    public String fontPath;
    /**
     * Fallback blank-bitmap size used by clearReplace when its slot has no recorded bitmap.
     */
    private final int width = 440;
    private final int height = 780;
    public LSOAudioAsset audioAsset = null;
    /**
     * Records of what was pushed into drawable1 (and drawable2 for the json2 maps), keyed by
     * layer. replaceJsonAsset replays them.
     */
    HashMap<String, Bitmap> json1ReplaceBitmaps = new HashMap<>();
    HashMap<String, String> json1ReplaceVideos = new HashMap<>();
    HashMap<String, String> json1ReplaceTexts = new HashMap<>();
    HashMap<String, Bitmap> json2ReplaceBitmaps = new HashMap<>();
    HashMap<String, String> json2ReplaceVideos = new HashMap<>();
    HashMap<String, String> json2ReplaceTexts = new HashMap<>();
    public int inputImageCount = 0;
    /**
     * In newTextVideoType mode, text bitmaps start at image slot inputTextCount-1. For example, a
     * value of 3 makes the first text go to image_2.
     */
    public int inputTextCount =0;
    /**
     * Style used by textAsBitmap: size in pixels, fixed bitmap box, a colour string for
     * Color.parseColor, and LEFT, RIGHT or CENTER alignment. The font asset fontName is only
     * applied when fontPath is non-null.
     */
    public float fontSize = 50f;
    public int boxWidth = 500;
    public int boxHeight = 70;
    public String textColor = "#FFFFFF";
    public String textAlignment = "CENTER";
    public String fontName = "friend.ttf";
    public boolean newTextVideoType = false;


    /**
     * Replays the recorded replacements into each drawable that is non-null.
     */
    public void replaceJsonAsset(){
        if(drawable1 != null)
            replaceJsonAsset(drawable1, json1ReplaceBitmaps, json1ReplaceVideos, json1ReplaceTexts);
        if(drawable2 != null)
            replaceJsonAsset(drawable2, json2ReplaceBitmaps, json2ReplaceVideos, json2ReplaceTexts);
    }
    /**
     * Any failure leaves audioAsset null, so callers must check for null before using it.
     */
    public void setAudioPath(String path){
        try {
            this.audioAsset = new LSOAudioAsset(path);
        } catch (Exception e) {
            e.printStackTrace();
            this.audioAsset = null;
        }
    }

    /**
     * Applies bitmaps, then videos, then texts, and sets the font file last. A null map is
     * skipped.
     */
    private void replaceJsonAsset(LSOAeDrawable drawable, HashMap<String, Bitmap> bitmapMaps, HashMap<String, String> vidoeMaps, HashMap<String,String> textMaps){
        if(bitmapMaps != null){
            for(String key : bitmapMaps.keySet()){
                drawable.updateBitmap(key, bitmapMaps.get(key));
            }
        }
        if(vidoeMaps != null){
            for(String key : vidoeMaps.keySet()){
                drawable.updateVideoBitmap(key, vidoeMaps.get(key));
            }
        }

        if(textMaps != null){
            // In this mode each key string of textMaps is rendered and written to drawable1 at
            // consecutive image slots. Slot order follows HashMap iteration order.
            if(newTextVideoType){
                // texts are rendered as bitmaps into the image slots after the input images
                List<String> listValues = new ArrayList<>(textMaps.keySet());
                int index= inputTextCount-1;
                for(int i=0;i<listValues.size();i++){
                    String result = listValues.get(i);
                    drawable1.updateBitmap("image_"+index,textAsBitmap(result));
                    index=index+1;
                }


            }else{
                for(String key : textMaps.keySet()){
                    drawable.updateTextWithJsonText(key, textMaps.get(key));
                }
            }
        }
        if(fontPath != null){
            drawable.setFontFilePath(fontPath);
        }
    }
    private void setJsonFontPath(LSOAeDrawable drawable) {
    }
    /**
     * With a positive size and uploadBlankImage false, the image is decoded with corrected
     * orientation. If that returns null, Glide is used instead. With uploadBlankImage true, the
     * slot gets a transparent width×height bitmap. With a non-positive size, the image is decoded
     * within 1000×1000.
     */
    public void updateImage(Context context, String key, String imagePath, int width, int height,
                            boolean uploadBlankImage) {

        if (width > 0 && height > 0) {
            try {
                if (!uploadBlankImage) {
                    // An IOException here is caught below and only logged, so the slot keeps its
                    // previous bitmap.
                    Bitmap bitmap = ImageRotationHelper.getCorrectlyOrientedImage(context, imagePath, width, height);

                    if (bitmap != null && drawable1 != null) {
                        drawable1.updateBitmap(key, bitmap);
                        json1ReplaceBitmaps.put(key, bitmap);
                    } else if (drawable1 != null) {
                        // The Glide load runs asynchronously, so the bitmap can arrive after
                        // updateImage has returned. It then updates the drawable and the map from
                        // Glide's callback.
                        Glide.with(context)
                                .asBitmap()
                                .load(imagePath) // Load the Bitmap from the provided path
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        Log.e("snap", "Bitmap conversion failed");
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        Log.e("snap ", "Snap =" + resource);

                                        if (resource != null) {
                                            drawable1.updateBitmap(key, resource);
                                            json1ReplaceBitmaps.put(key, resource);
                                        } else {
                                            // The drawable and the map each get their own
                                            // transparent bitmap of the same size.
                                            drawable1.updateBitmap(key, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                                            json1ReplaceBitmaps.put(key, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));

                                        }
                                        return false; // Return false since we aren't using Glide to display the image
                                    }
                                }).submit();


                    }


                } else {
                    Utils.Companion.log("Update imaige with key to blank:" + key);
                    if (drawable1 != null) {
                        drawable1.updateBitmap(key, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                        json1ReplaceBitmaps.put(key, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                    }
                }


            } catch (IOException e) {
                Utils.Companion.log("EXCEPTION WHILE UPDATING IMAGE: " + e.getLocalizedMessage());
                e.printStackTrace();
            }


        } else {
            Bitmap bitmap;
            try {
                // The size is unknown here, so 1000×1000 is passed as the bound for decoding.
                bitmap = ImageRotationHelper.getCorrectlyOrientedImage(context, imagePath, 1000, 1000);
                if (drawable1 != null) {
                    drawable1.updateBitmap(key, bitmap);
                    json1ReplaceBitmaps.put(key, bitmap);
                }
            } catch (IOException e) {
                // Unlike the sized branch, a decode failure here is rethrown as an unchecked
                // exception.
                throw new RuntimeException(e);
            }

        }
    }

    /**
     * Does nothing when drawable1 is null or either dimension is not positive, because
     * Bitmap.createBitmap rejects a zero size.
     */
    public void emptyImagesFromAeAsset(String key, int width, int height){
        if(drawable1 != null && width > 0 && height > 0){
            Utils.Companion.log("emptyImagesFromAeAsset...");
            drawable1.updateBitmap(key, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            json1ReplaceBitmaps.put(key, Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888));
        }
    }

    /**
     * Blanks the image at position, keeping the size of the image it held.
     */
    public void clearReplace(int position){
        Bitmap old = json1ReplaceBitmaps.get(IMAGE_KEY_PREFIX + position);
        // For example, if image_2 held a 720×1280 bitmap, it becomes a transparent 720×1280 one.
        // If nothing was recorded, it becomes 440×780.
        emptyImagesFromAeAsset(IMAGE_KEY_PREFIX + position, old != null ? old.getWidth() : width, old != null ? old.getHeight() : height);
    }

    /**
     * Moves the image at fromPosition to toPosition, shifting the images between them.
     */
    public void swapImagesOrder(int fromPosition, int toPosition){
        if(drawable1 == null || fromPosition == toPosition) return;
        int step = fromPosition < toPosition ? 1 : -1;
        // Swapping neighbours one step at a time moves the item along. From 0 to 2 with A,B,C: i=0
        // gives B,A,C, then i=1 gives B,C,A.
        for(int i = fromPosition; i != toPosition; i += step){
            Bitmap current = json1ReplaceBitmaps.get(IMAGE_KEY_PREFIX + i);
            Bitmap next = json1ReplaceBitmaps.get(IMAGE_KEY_PREFIX + (i + step));
            // If either neighbour has no recorded bitmap, that pair is left as it is and the loop
            // continues.
            if(current == null || next == null) continue;
            drawable1.updateBitmap(IMAGE_KEY_PREFIX + i, next);
            drawable1.updateBitmap(IMAGE_KEY_PREFIX + (i + step), current);
            json1ReplaceBitmaps.put(IMAGE_KEY_PREFIX + i, next);
            json1ReplaceBitmaps.put(IMAGE_KEY_PREFIX + (i + step), current);
        }
    }

    /**
     * In newTextVideoType mode, non-empty values go to consecutive slots starting at
     * inputTextCount-1, and empty strings use no slot. For example, inputTextCount 2 with values
     * "Hi", "", "Yo" gives image_1=Hi and image_2=Yo. An empty value list writes a blank text
     * bitmap for each key. Otherwise keys and values are paired by index, keys without a value are
     * ignored, and only this branch records texts for replay.
     */
    public void updateText(List<String> keyList1, ArrayList<String> valueList1) {
        Log.e("asdfasdf", "updateText");
        if (drawable1 != null) {
            if (newTextVideoType) {
                int index = inputTextCount-1;
                Log.e("asdfasdf", "update text temp Count: " + index + "input text count: " + inputTextCount);
                if (valueList1.size() > 0) {
                    for (int i = 0; i < valueList1.size(); i++) {
                        if (!valueList1.get(i).equals("")) {
                            Log.e("asdfasdf", "update text adding as bitmap" );
                            drawable1.updateBitmap(IMAGE_KEY_PREFIX + index, textAsBitmap(valueList1.get(i)));
                            index = index + 1;
                        }
                    }
                } else {
                    for (int i = 0; i < keyList1.size(); i++) {
                        Log.e("asdfasdf", "update text as empty bitmap" );
                        drawable1.updateBitmap(IMAGE_KEY_PREFIX + index, textAsBitmap(""));
                        index = index + 1;
                    }
                }
            } else {
                for (int j = 0; j < keyList1.size(); j++) {
                    if (j < valueList1.size()) {
                        drawable1.updateTextWithJsonText(keyList1.get(j), valueList1.get(j));
                        json1ReplaceTexts.put(keyList1.get(j), valueList1.get(j));
                    }
                }
            }

        }

    }
    /**
     * Each FontDetails entry's ref id is the layer key. Its bitmap is built with that entry's own
     * font, size, colour and box.
     */
    public void updateInputTextText(List<FontDetails> inputTextData){
        if(drawable1 != null) {
            // go through the text data array list
            for (int i = 0; i < inputTextData.size(); i++) {
                drawable1.updateBitmap(inputTextData.get(i).getRef_id(),inputIextAsBitmap(inputTextData.get(i)));
            }
        }

    }
    /**
     * Same slot rules as updateText. In the JSON-text mode, however, it only records the texts and
     * does not touch drawable1, so they take effect on the next replaceJsonAsset.
     */
    public void showPrevTexts(List<String> keyList1, List<String> valueList1){
        if(drawable1 != null){
            if(newTextVideoType){
                int index= inputTextCount-1;
                for (int i = 0; i<valueList1.size(); i++){
                    if(!valueList1.get(i).equals("")){
                        drawable1.updateBitmap(IMAGE_KEY_PREFIX+index,textAsBitmap(valueList1.get(i)));
                        index=index+1;
                    }

                }

            }else{
                for(int j = 0; j<keyList1.size(); j++){
                    if(j<valueList1.size()){
                        json1ReplaceTexts.put(keyList1.get(j), valueList1.get(j));
                    }
                }
            }

        }

    }

    /**
     * Clears all recorded bitmaps first, then fills slot i from path i. A null path gives a
     * transparent width×height bitmap. A null decode result leaves the slot unchanged and
     * unrecorded. An IOException skips only that path.
     */
    public void showImages(Context recordAndUploadActivity, List<String> imagePaths, int width, int height){
        {
            if(imagePaths != null)
            {
                json1ReplaceBitmaps.clear();
                for(int i = 0; i< imagePaths.size() ; i++){
                    try {
                        Bitmap bitmap;

                        if(recordAndUploadActivity != null && imagePaths.get(i) != null && drawable1 != null) {

                            bitmap = ImageRotationHelper.getCorrectlyOrientedImage(recordAndUploadActivity,imagePaths.get(i), width, height);

                            if(bitmap != null){
                                Utils.Companion.log("key:image__" + i +" url: "+imagePaths.get(i));
                                drawable1.updateBitmap(IMAGE_KEY_PREFIX + i, bitmap);
                                json1ReplaceBitmaps.put(IMAGE_KEY_PREFIX + i, bitmap);
                            }

                        }
                        else if(recordAndUploadActivity != null && imagePaths.get(i) == null && drawable1 != null) {
                            drawable1.updateBitmap(IMAGE_KEY_PREFIX + i, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                            json1ReplaceBitmaps.put(IMAGE_KEY_PREFIX + i, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Decodes twice. The first pass reads only the bounds, and the second decodes with the
     * computed sample size. If either requested dimension is 0, 440×780 is used.
     */
    public Bitmap decodeSampledBitmapFromResource(String res,
                                                  int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(res, options);
        if (reqWidth == 0 || reqHeight == 0) {
            reqWidth = 440;
            reqHeight = 780;

        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(res, options);
    }

    /**
     * Returns the largest power of two that keeps half the source size at or above the request.
     * For 4000×3000 against 440×780: halfHeight 1500/1=1500 ≥ 780, so the size doubles to 2. Then
     * 1500/2=750 < 780, so the result is 2.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
    /**
     * Renders a single line of text into a transparent bitmap using the style fields.
     * Color.parseColor throws IllegalArgumentException for an unparsable textColor.
     */
    public Bitmap textAsBitmap(String text) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if(fontPath != null) {
            // The typeface comes from the asset named fontName, not from fontPath, which only acts
            // as a switch here.
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontName));
        }

         paint.setTextSize(fontSize);
        paint.setColor(Color.parseColor(textColor));

        // Using -ascent as the baseline puts the tops of the tallest glyphs at y=0.
        float baseLine  = -paint.ascent(); // ascent() is negative

        int gW = (int) paint.measureText(text);
        int gH = (int) (baseLine + paint.descent());

        // Whatever the measured size, the bitmap is always boxWidth×boxHeight (500×70 by default).
        // Text that does not fit is clipped by the bitmap edges.
        if (gW == boxWidth) {
            gW = boxWidth;
        } else {
            gW = boxWidth;
        }
        if (gH == boxHeight) {
            gH = boxHeight;
        } else {
            gH = boxHeight;
        }

        Bitmap image = Bitmap.createBitmap(gW, gH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        // Any alignment value other than the three cases returns a blank bitmap. LEFT is drawn at
        // the top of the box rather than centred vertically.
        switch (textAlignment) {
            case "LEFT":
                canvas.drawText(text, 0, baseLine, paint);
                break;
            case "RIGHT":
                drawText(canvas, paint, text, gH, gW, "RIGHT");
                break;
            case "CENTER":
                drawText(canvas, paint, text, gH, gW, "CENTER");
                break;
        }

        return image;
    }
    /**
     * Uses the sample text when the user text is empty, then truncates to char_limit. For example,
     * a limit of 5 turns Birthday into Birth.
     */
    public Bitmap inputIextAsBitmap(FontDetails textDetails) {

        String text="";
        if(textDetails.getUser_text().equals("")){
            text=textDetails.getSample_text();
        }else{
            text=textDetails.getUser_text();
        }

        if(text.length()>textDetails.getChar_limit()){
            text = text.substring(0,textDetails.getChar_limit());
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if(textDetails.getFont_id()!=null && textDetails.getFont_url()!=null){
            // If the download reports a failure, the bundled arial_black.otf asset is used
            // instead.
            GetFonts.INSTANCE.downloadFont(context,Objects.requireNonNull(textDetails.getFont_url()), textDetails.getFont_id(), (isFail, font) -> {
                if(!isFail){
                    paint.setTypeface(font);
                }
                else{
                    paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "arial_black.otf"));
                }
                return null;
            });
        } else{
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "arial_black.otf"));
        }


        paint.setTextSize(textDetails.getSize());
        paint.setColor(Color.parseColor(textDetails.getColor()));

        float baseLine  = -paint.ascent(); // ascent() is negative

        int gW = (int) paint.measureText(text);
        int gH = (int) (baseLine + paint.descent());

        // As in textAsBitmap, the bitmap always takes the entry's box width and height.
        if (gW == textDetails.getBox_width()) {
            gW = textDetails.getBox_width();
        } else {
            gW = textDetails.getBox_width();
        }
        if (gH == textDetails.getBox_height()) {
            gH = textDetails.getBox_height();
        } else {
            gH = textDetails.getBox_height();
        }

        Bitmap image = Bitmap.createBitmap(gW, gH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        switch (textDetails.getText_alignment()) {
            case "LEFT":
                canvas.drawText(text, 0, baseLine, paint);
                break;
            case "RIGHT":
                drawText(canvas, paint, text, gH, gW, "RIGHT");
                break;
            case "CENTER":
                drawText(canvas, paint, text, gH, gW, "CENTER");
                break;
        }

        return image;
    }
    /**
     * Centres the text vertically in the canvas. Horizontally it is centred, right-aligned or
     * placed at 0. For example, with cHeight 70, bounds height 30 and bounds.bottom 6, y = 35+15-6
     * = 44.
     */
    public void drawText(Canvas canvas, Paint paint, String text, int cHeight, int cWidth, String align) {
        Rect bounds = new Rect();
        canvas.getClipBounds(bounds);

        paint.setTextAlign(Paint.Align.LEFT);

        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = 0;
        if(align.equals("CENTER")){
            // Subtracting bounds.left cancels the glyph's left side bearing, so the visible ink is
            // what gets centred.
            x = cWidth / 2f - bounds.width() / 2f - bounds.left;
        }
        else if (align.equals("RIGHT")){
            x = cWidth - bounds.width();
        }
        else {
            x=0;
        }

        float y = cHeight / 2f + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Grows the text size by 1 while the measured bounds stay strictly inside width×height, then
     * returns the last size that fitted. It changes textPaint's size as a side effect, and returns
     * 0 for a null text or paint.
     */
    private float calculateMaxTextSize(String text, Paint textPaint, int textViewWidth, int maxHeight) {

        if(text == null || textPaint == null)
            return 0;

        float fontSize = 1;
        Rect bounds = new Rect();
        while(true) {
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            if(bounds.width() < textViewWidth && bounds.height() < maxHeight)
                fontSize++;
            else
                return --fontSize;
            textPaint.setTextSize(fontSize);
        }
    }
    /**
     * Checks only the root of the app's assets. A listing failure counts as absent.
     */
    private boolean isAssetExists(String assetName) {
        try {
            AssetManager assetManager = context.getAssets();
            String[] assetList = assetManager.list("");
            return Arrays.asList(assetList).contains(assetName);
        } catch (IOException e) {
            return false; // Asset does not exist
        }
    }

}
