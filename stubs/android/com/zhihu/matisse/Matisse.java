// Stand-in for the Matisse image picker (com.zhihu.matisse.Matisse), a small working replacement: from(fragment)
// .choose(...)...forResult(launcher) opens the system's content picker (ACTION_GET_CONTENT, several items when more
// than one may be chosen) and obtainResult(data) reads the picked URIs, at most maxSelectable of them.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** how many the last request allowed */
    private static int lastMaxSelectable = Integer.MAX_VALUE;

    private Matisse() {
    }

    /** the result goes to the launcher passed to forResult, which the fragment registered */
    public static Matisse from(Fragment fragment) {
        return new Matisse();
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(types);
    }

    /** the URIs picked, in order, no more than the request allowed */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = lastMaxSelectable;
        return uris.size() > max ? new ArrayList<>(uris.subList(0, max)) : uris;
    }

    public static final class SelectionCreator {
        private final Set<MimeType> types;
        private int maxSelectable = 1;

        SelectionCreator(Set<MimeType> types) {
            this.types = types;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator showSingleMediaType(boolean single) {
            return this;
        }

        public SelectionCreator maxSelectable(int max) {
            maxSelectable = Math.max(1, max);
            return this;
        }

        public SelectionCreator theme(int themeRes) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine engine) {
            return this;
        }

        public SelectionCreator showPreview(boolean show) {
            return this;
        }

        public void forResult(ActivityResultLauncher<Intent> launcher) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            String[] mimeTypes = new String[types.size()];
            int i = 0;
            for (MimeType t : types) mimeTypes[i++] = t.mimeType;
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            lastMaxSelectable = maxSelectable;
            launcher.launch(intent);
        }
    }
}
