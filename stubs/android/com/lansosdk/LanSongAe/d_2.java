// Stand-in for the LanSong video SDK's internal composition (obfuscated name com.lansosdk.LanSongAe.d_2) behind the
// committed LSOAeDrawable: it reads an AE/Lottie json (size, frame rate, image assets, text layers) and keeps what
// the app replaces in it (bitmaps, videos, texts, font). It renders nothing; AECompositionView reads it back.
package com.lansosdk.LanSongAe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lansosdk.box.LSOAeCompositionAsset;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class d_2 {

    /** A text layer of the json: its layer name, the text the json holds, and the text shown now. */
    public static class TextLayer {
        public String name;
        public final String jsonText;
        public String text;

        TextLayer(String name, String jsonText) {
            this.name = name;
            this.jsonText = jsonText;
            this.text = jsonText;
        }
    }

    public LSOTextDelegate b;
    public final String jsonPath;
    private final int width, height, inFrame, outFrame;
    private final float frameRate;
    private int cutStart = -1, cutEnd = -1;
    private final ArrayList<LSOAeImageLayer> imageLayers = new ArrayList<>();
    private final ArrayList<TextLayer> textLayers = new ArrayList<>();
    private String fontPath;
    private OnLSOFontAssetListener fontListener;
    private OnLSOAeTextListener textListener;

    public d_2(String jsonPath, JSONObject json) {
        this.jsonPath = jsonPath;
        width = json.optInt("w", 0);
        height = json.optInt("h", 0);
        frameRate = (float) json.optDouble("fr", 25);
        inFrame = (int) json.optDouble("ip", 0);
        outFrame = (int) json.optDouble("op", 0);
        Map<String, String> layerNames = new LinkedHashMap<>();
        JSONArray assets = json.optJSONArray("assets");
        readLayers(json.optJSONArray("layers"), layerNames);
        if (assets != null) {
            for (int i = 0; i < assets.length(); i++) {
                readLayers(assets.optJSONObject(i).optJSONArray("layers"), layerNames);
            }
            for (int i = 0; i < assets.length(); i++) {
                JSONObject asset = assets.optJSONObject(i);
                if (!asset.has("p") || asset.has("layers")) continue;
                LSOAeImageLayer layer = new LSOAeImageLayer(asset.optString("id"), asset.optInt("w"), asset.optInt("h"));
                layer.layerName = layerNames.get(layer.imgId);
                imageLayers.add(layer);
            }
        }
    }

    private void readLayers(JSONArray layers, Map<String, String> layerNames) {
        if (layers == null) return;
        for (int i = 0; i < layers.length(); i++) {
            JSONObject layer = layers.optJSONObject(i);
            int type = layer.optInt("ty", -1);
            if (type == 2 && layer.has("refId")) {
                layerNames.put(layer.optString("refId"), layer.optString("nm"));
            } else if (type == 5) {
                String text = "";
                JSONObject t = layer.optJSONObject("t");
                JSONObject d = t == null ? null : t.optJSONObject("d");
                JSONArray k = d == null ? null : d.optJSONArray("k");
                JSONObject first = k == null || k.length() == 0 ? null : k.optJSONObject(0);
                if (first != null && first.optJSONObject("s") != null) text = first.optJSONObject("s").optString("t");
                textLayers.add(new TextLayer(layer.optString("nm"), text));
            }
        }
    }

    // ---- read by LSOAeDrawable ----
    public ArrayList a() { return imageLayers; }
    public ArrayList b() { return imageLayers; }
    public ArrayList d() { return textLayers; }
    public int m() { return width; }
    public int l() { return height; }
    public float n() { return frameRate; }

    public int g() {
        return cutEnd > cutStart && cutStart >= 0 ? cutEnd - cutStart : Math.max(outFrame - inFrame, 1);
    }

    /** duration in milliseconds */
    public long h() {
        return (long) (g() * 1000L / (frameRate > 0 ? frameRate : 25));
    }

    public Map p() {
        Map<String, String> images = new LinkedHashMap<>();
        for (LSOAeImageLayer layer : imageLayers) images.put(layer.imgId, layer.imagePath);
        return images;
    }

    public List q() {
        List<String> texts = new ArrayList<>();
        for (TextLayer layer : textLayers) texts.add(layer.text);
        return texts;
    }

    public void r() {
        for (LSOAeImageLayer layer : imageLayers) layer.bitmap = null;
    }

    public void a(int startFrame, int endFrame) {
        cutStart = startFrame;
        cutEnd = endFrame;
    }

    public void a(OnLSOFontAssetListener listener) { fontListener = listener; }
    public void a(OnLSOAeTextListener listener) { textListener = listener; }
    public void b(String path) { fontPath = path; }

    public void b(String id, OnLSOAeImageLayerListener listener) {
        LSOAeImageLayer layer = byId(id);
        if (layer != null) layer.listener = listener;
    }

    public void a(String name, OnLSOAeImageLayerListener listener) {
        LSOAeImageLayer layer = byName(name);
        if (layer != null) layer.listener = listener;
    }

    // images by id
    public boolean b(String id, Bitmap bitmap) { return setBitmap(byId(id), bitmap); }
    public boolean b(String id, Bitmap bitmap, boolean adjust) { return setBitmap(byId(id), bitmap); }
    public boolean b(String id, String path) { return setImage(byId(id), path); }
    public boolean b(String id, String path, boolean adjust) { return setImage(byId(id), path); }

    // images by layer name
    public boolean a(String name, Bitmap bitmap) { return setBitmap(byName(name), bitmap); }
    public boolean a(String name, Bitmap bitmap, boolean adjust) { return setBitmap(byName(name), bitmap); }
    public boolean a(String name, String path) { return setImage(byName(name), path); }
    public boolean a(String name, String path, boolean adjust) { return setImage(byName(name), path); }

    /** the image of another composition's first image layer replaces this one's image id */
    public boolean a(String id, LSOAeCompositionAsset asset) {
        List<?> others = asset.getDrawable().getAllAeImageLayer();
        if (others == null || others.isEmpty()) return false;
        return setBitmap(byId(id), ((LSOAeImageLayer) others.get(0)).bitmap);
    }

    // videos
    public boolean a(String id, String videoPath, LSOAEVideoSetting setting) { return setVideo(byId(id), videoPath, setting); }
    public boolean b(String name, String videoPath, LSOAEVideoSetting setting) { return setVideo(byName(name), videoPath, setting); }

    /** replaces the text whose json text (or layer name) is jsonTextId */
    public boolean c(String jsonTextId, String text) {
        boolean found = false;
        for (TextLayer layer : textLayers) {
            if (jsonTextId != null && (jsonTextId.equals(layer.jsonText) || jsonTextId.equals(layer.name))) {
                layer.text = text;
                found = true;
            }
        }
        return found;
    }

    // ---- readable accessors, for AECompositionView and LSOAeDrawable's layer calls ----
    public String getFontPath() { return fontPath; }
    public int getImageLayerNumbers() { return imageLayers.size(); }
    public String getImageLayerName(int i) { return i >= 0 && i < imageLayers.size() ? imageLayers.get(i).layerName : null; }

    public void removeImageLayer(int i) {
        if (i >= 0 && i < imageLayers.size()) imageLayers.remove(i);
    }

    public int getTextLayerNumbers() { return textLayers.size(); }
    public String getTextLayerName(int i) { return i >= 0 && i < textLayers.size() ? textLayers.get(i).name : null; }
    public String getTextLayerContent(int i) { return i >= 0 && i < textLayers.size() ? textLayers.get(i).text : null; }

    public void setTextLayerContent(int i, String text) {
        if (i >= 0 && i < textLayers.size()) textLayers.get(i).text = text;
    }

    public void setTextLayerName(int i, String name) {
        if (i >= 0 && i < textLayers.size()) textLayers.get(i).name = name;
    }

    public Set<String> getKeys() {
        Set<String> keys = new LinkedHashSet<>();
        for (TextLayer layer : textLayers) keys.add(layer.name);
        return keys;
    }

    /** the first image put into the composition, or null */
    public Bitmap firstBitmap() {
        for (LSOAeImageLayer layer : imageLayers) if (layer.bitmap != null) return layer.bitmap;
        return null;
    }

    /** the first video put into the composition, or null */
    public String firstVideo() {
        for (LSOAeImageLayer layer : imageLayers) if (layer.videoPath != null) return layer.videoPath;
        return null;
    }

    private LSOAeImageLayer byId(String id) {
        for (LSOAeImageLayer layer : imageLayers) if (layer.imgId.equals(id)) return layer;
        return null;
    }

    private LSOAeImageLayer byName(String name) {
        for (LSOAeImageLayer layer : imageLayers) if (name != null && name.equals(layer.layerName)) return layer;
        return null;
    }

    private boolean setBitmap(LSOAeImageLayer layer, Bitmap bitmap) {
        if (layer == null || bitmap == null) return false;
        layer.bitmap = bitmap;
        layer.width = bitmap.getWidth();
        layer.height = bitmap.getHeight();
        return true;
    }

    private boolean setImage(LSOAeImageLayer layer, String path) {
        if (layer == null) return false;
        layer.imagePath = path;
        return setBitmap(layer, BitmapFactory.decodeFile(path));
    }

    private boolean setVideo(LSOAeImageLayer layer, String videoPath, LSOAEVideoSetting setting) {
        if (layer == null || videoPath == null) return false;
        layer.videoPath = videoPath;
        layer.videoSetting = setting;
        return true;
    }
}
