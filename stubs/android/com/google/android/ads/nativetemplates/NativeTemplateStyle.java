// Stand-in for Google's native-ad template style (com.google.android.ads.nativetemplates.NativeTemplateStyle, from
// the native-templates sample): the app builds it with no values, so it carries none.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
