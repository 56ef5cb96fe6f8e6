package app.com.brochill.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.com.brochill.R;
import app.com.brochill.database.model.QuizImageAnnotations;
import app.com.brochill.database.model.QuizTextAnnotations;

import java.io.File;
import java.util.List;

/**
 * Composes a quiz result image from a background, photo annotations and text annotations, in that
 * order. When isTransparent is set, each photo goes onto a blank canvas first and the background
 * is drawn over it, so the photo shows only through transparent areas of the background.
 */
public class QuizCanvasHelper {
    private static final String TAG="CanvasHelper";
    private final boolean isTransparent;
    private final Context context;
    public QuizCanvasHelper(Context context,boolean isTransparent){
        this.context=context;
        this.isTransparent=isTransparent;
    }

    //method to calculate the ratio hieght/required and width/required for sampling
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
        // Returns the largest power of two that keeps both halved dimensions at or above the
        // request. Example: 4000x3000 with a request of 1000x750 gives 4, which decodes to
        // 1000x750. Returns 1 when the image already fits.
        int height=options.outHeight;
        int width=options.outWidth;
        int inSampleSize=1;
        if (height>reqHeight || width>reqWidth){

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }

        }
        return inSampleSize;
    }

    /**
     * The first decode reads only the bounds and allocates no pixels. The second decode applies
     * the sample size. decodeFile returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path,int reqWidth,int reqHeight){
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return (BitmapFactory.decodeFile(path,options));
    }
    /**
     * The first size argument becomes the output width and the x scale, and the second becomes the
     * height. The input comes back unchanged only when both are <= 0. If just one is <= 0,
     * createBitmap throws.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int height, int width) {
        if (height<=0 && width<=0){
            return bitmap;
        }
        Bitmap mutableBitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);

        // Specify the linear scale factors along the X and Y axis
        float scaleX = height / (float) bitmap.getWidth();
        float scaleY = width / (float) bitmap.getHeight();

        // Create a Matrix, set its scale and execute setMatrix() on our canvas
        Matrix matrix = new Matrix();
        // Scaling about the origin lets a draw at (0,0) fill the whole target; the filter flag
        // smooths the scaled pixels.
        matrix.setScale(scaleX, scaleY, 0, 0);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.setMatrix(matrix);

        // Draw the Bitmap with a new size
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return mutableBitmap;
    }
    /**
     * Returns null if either bitmap is missing. The output is sized to bg in both modes.
     */
    public Bitmap createCanvas(Bitmap bg, String annotatedName, Bitmap pic, List<QuizTextAnnotations> textAnnotations, List<QuizImageAnnotations> imageAnnotations){

        if (bg==null || pic==null) return null;
        // Mutable ARGB copy, so resizing and cropping never touch the caller's bitmap.
        Bitmap finalPic=pic.copy(Bitmap.Config.ARGB_8888,true);
        Bitmap basePic=finalPic;
        Bitmap mutableBitmap;
        Canvas canvas;
        if (isTransparent){
            mutableBitmap=Bitmap.createBitmap(bg.getWidth(),bg.getHeight(), Bitmap.Config.ARGB_8888);
            //create canvas object from mutable bitmap
            canvas=new Canvas(mutableBitmap);
        }else {
            mutableBitmap = bg.copy(Bitmap.Config.ARGB_8888, true);//create bitmap from our background picture
            //create canvas object from mutable bitmap
            canvas=new Canvas(mutableBitmap);
        }

        //first add all the photo to canvas
        if (imageAnnotations!=null && imageAnnotations.size()>0){
            for (QuizImageAnnotations ann:imageAnnotations){
                if (ann!=null){
                    //resize the bitmap
                    finalPic=getResizedBitmap(basePic,ann.getPicWidth(),ann.getPicHeight());

                    //add rotation to bitmap, (x+width/2,y+height/2) is the point around which picture rotates not top left.i.e x,y
                    if (ann.getShape()!=null){
                        // save/restore keeps the rotation to this one picture.
                        canvas.save();
                        // Only positive angles rotate; zero or negative draws upright.
                        if (ann.getPicAngle()>0) {
                            canvas.rotate(ann.getPicAngle(), ann.getPicX() + ann.getPicWidth() / 2, ann.getPicY() + ann.getPicHeight() / 2);//(x+width/2,y+height/2) point around which picture rotates
                        }
                        // A shape other than "square" or "circle" draws no photo but still gets
                        // the background overlay.
                        switch (ann.getShape()) {
                            case "square":
                                canvas.drawBitmap(finalPic, ann.getPicX(), ann.getPicY(), new Paint());
                                break;
                            case "circle":
                                // In transparent mode the background drawn afterwards gives the
                                // shape, so the photo is not cropped.
                                if (!isTransparent) {
                                    finalPic=getCroppedBitmap(finalPic);
                                }
                                canvas.drawBitmap(finalPic, ann.getPicX(), ann.getPicY(), new Paint());
                                break;
                        }
                        canvas.restore();
                        //adding border to image, in place of shape use the background image
                        canvas.save();
                        // The background is redrawn once per image annotation. It covers every
                        // earlier photo except where it is transparent.
                        if (isTransparent){
                            Bitmap bg2 = bg.copy(Bitmap.Config.ARGB_8888,true);
                            canvas.drawBitmap(bg2,0,0,new Paint());
                        }
                        // The border is drawn after the background and outside the rotation, so it
                        // stays upright and on top.
                        if (ann.getStrokeSize()>0){
                            Paint strokePaint = new Paint();
                            try {
                                strokePaint.setColor(Color.parseColor(ann.getStrokeColor()));
                            }
                            catch(IllegalArgumentException e) {
                                // An unparseable stroke colour falls back to black.
                                strokePaint.setColor(Color.BLACK);
                            }
                            strokePaint.setStrokeWidth(ann.getStrokeSize());// set the width
                            strokePaint.setAntiAlias(true);// set anti alias so it smooths
                            strokePaint.setStyle(Paint.Style.STROKE);// set the paint to be stroke
                            switch (ann.getShape()) {
                                case "circle":
                                    // The radius comes from the width only.
                                    canvas.drawCircle(ann.getPicX() + ann.getPicWidth() / 2, ann.getPicY() + ann.getPicHeight() / 2, ann.getPicWidth()/2, strokePaint);// draw border after applying shape
                                    break;
                                case "square":
                                    canvas.drawRect(new Rect(ann.getPicX(), ann.getPicY(), (ann.getPicX() + ann.getPicWidth()), (ann.getPicY() + ann.getPicHeight())), strokePaint);
                                    break;
                            }
                        }

                        canvas.restore();
                    }
                }

            }
        }

        //add all text to canvas
        if (textAnnotations!=null && textAnnotations.size()>0){
            //add text
            for (QuizTextAnnotations ann:textAnnotations){
                if (ann!=null){
                    Typeface tf;
                    // Falls back to the bundled Roboto when the font file has not been downloaded.
                    if (checkFontExists(ann.getFontName())) {
                        tf = getTypeFace(ann.getFontName());
                    } else {
                        tf = ResourcesCompat.getFont(context, R.font.roboto);
                    }

                    // The name is first cut to its nameType, then recased. Prefix and suffix are
                    // added later, so they keep their own case.
                    String formattedName=formatTextStyle(formatType(annotatedName,ann.getNameType()),ann.getTextCase());
                    canvas.save();
                    Paint clrPaint = new Paint();
                    // Unlike the stroke colour, an unparseable text colour here throws
                    // IllegalArgumentException.
                    clrPaint.setColor(Color.parseColor(ann.getTextColor()));// set color
                    clrPaint.setStyle(Paint.Style.FILL_AND_STROKE);// set the paint to be stroke and filled
                    clrPaint.setTextSize(ann.getTextSize());// set text size
                    clrPaint.setAntiAlias(true);// set anti alias so it smooths
                    clrPaint.setTypeface(Typeface.create(tf,Typeface.BOLD));// set a bold typeface
                    Rect bounds=new Rect();
                    if (ann.getTextAngle()>0) {
                        // Rotates around the text's baseline origin, not its centre.
                        canvas.rotate(ann.getTextAngle(), ann.getTextX(), ann.getTextY());//rotate around the text origin (x,y)
                    }
                    if (ann.getTextPrefix()!=null) formattedName=ann.getTextPrefix()+" "+formattedName;
                    if (ann.getTextSuffix()!=null) formattedName=formattedName+" "+ann.getTextSuffix();
                    // Bounds are measured after the prefix and suffix are added, so centring uses
                    // the whole string's width.
                    clrPaint.getTextBounds(formattedName, 0, formattedName.length(), bounds);
                    // getTextAlign must not be null. Any value other than "center" draws starting
                    // at x.
                    if (ann.getTextAlign().equals("center")){
                        // Shifts left by the text's centre. Example: bounds 2..102 give centerX
                        // 52, so the text starts 52 px left of x.
                        canvas.drawText(formattedName,ann.getTextX()-bounds.centerX(),ann.getTextY(),clrPaint);
                    }else {
                        canvas.drawText(formattedName,ann.getTextX(),ann.getTextY(),clrPaint);
                    }
                    canvas.restore();
                }

            }
        }
        return mutableBitmap;
    }


    private Typeface getTypeFace(String ttftype){
        // The path must match checkFontExists. Returns null when the file is missing.
        File file=new File(String.valueOf(context.getFilesDir()+"/Brochill/fonts/"+ttftype+".ttf"));
        if (file.exists()){
            return Typeface.createFromFile(file);
        }
        return null;
    }
    private boolean checkFontExists(String ttftype){
        File file=new File(String.valueOf(context.getFilesDir()+"/Brochill/fonts/"+ttftype+".ttf"));
        return file.exists();
    }

    /**
     * The circle's diameter is the picture width, centred. Pixels outside it become transparent.
     */
    public Bitmap getCroppedBitmap(Bitmap picture) {
        Bitmap _bmp = Bitmap.createBitmap(picture.getWidth(),
                picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(_bmp);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, picture.getWidth(),
                picture.getHeight());

        paint.setAntiAlias(true);
        // Starts fully transparent so only the circle area can hold pixels.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(picture.getWidth() / 2, picture.getHeight() / 2,
                picture.getWidth() / 2, paint);
        // SRC_IN keeps picture pixels only where the circle was painted. The circle's own colour
        // never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(picture, rect, rect, paint);

        return _bmp;
    }


    private String formatTextStyle(String originalText, String style){
        // A null name yields "". style must not be null, since a switch on a null String throws.
        if (originalText==null) return "";
        switch (style){
            case "uppercase": return originalText.toUpperCase();
            case "lowercase": return originalText.toLowerCase();
            case "capitalize":
                if (originalText.length() == 0) {
                    return "";
                } else {
                    // Only the first character is upper-cased; the rest is left as is.
                    return originalText.substring(0, 1).toUpperCase() + originalText.substring(1);
                }
            default: return originalText;
        }
    }

    /**
     * style must not be null. "nickname" keeps the text up to the first space and throws on a null
     * name. "fullname" passes null through, which formatTextStyle turns into "".
     */
    private String formatType(String originalText, String style){
        switch (style){
            case "fullname": return originalText;
            case "nickname": return originalText.split(" ")[0];
            default: return originalText;
        }
    }
}
