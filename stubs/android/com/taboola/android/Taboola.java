// Stand-in for the Taboola SDK's entry point (com.taboola.android.Taboola). There is no Taboola service here: every unit's
// fetchContent reports TBLClassicUnit.NO_ITEMS to its listener, so the app takes its own no-ad path.
package com.taboola.android;

public final class Taboola {
    private Taboola() {
    }

    public static void init(TBLPublisherInfo publisherInfo) {
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage();
    }

    public static TBLClassicPage.Builder getClassicPageBuilder(String pageUrl, String pageType) {
        return new TBLClassicPage.Builder();
    }
}
