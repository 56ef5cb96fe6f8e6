/*
 * Top-level Gson binding that groups seven bottom navigation payloads, one per key from
 * "bottomNavMa" to "bottomNavEn", each bound to its own wrapper class of identical list-and-count
 * shape; callers choose one through its getter.
 */
package app.com.brochill.database.model.dashBoardBottomNav;

import com.google.gson.annotations.SerializedName;

public class DashBottomNavResponse {
    /**
     * Each wrapper is created eagerly, so a key absent from the JSON still yields a non-null
     * wrapper from its getter, though that wrapper's list and count are then null; an explicit
     * JSON null for the key replaces the default with null.
     */
    @SerializedName("bottomNavMa")

    private BottomNavMa bottomNavMa = new BottomNavMa();

    @SerializedName("bottomNavKa")

    private BottomNavKa bottomNavKa = new BottomNavKa();
    @SerializedName("bottomNavTe")

    private BottomNavTe bottomNavTe = new BottomNavTe();
    @SerializedName("bottomNavHi")

    private BottomNavHi bottomNavHi = new BottomNavHi();
    @SerializedName("bottomNavBe")

    private BottomNavBe bottomNavBe = new BottomNavBe();
    @SerializedName("bottomNavTa")

    private BottomNavTa bottomNavTa = new BottomNavTa();
    @SerializedName("bottomNavEn")

    private BottomNavEn bottomNavEn = new BottomNavEn();

    public BottomNavMa getBottomNavMa() {
        return bottomNavMa;
    }

    /**
     * Setters store whatever is passed, null included, which drops the non-null default the
     * initializers give.
     */
    public void setBottomNavMa(BottomNavMa bottomNavMa) {
        this.bottomNavMa = bottomNavMa;
    }

    public BottomNavKa getBottomNavKa() {
        return bottomNavKa;
    }

    public void setBottomNavKa(BottomNavKa bottomNavKa) {
        this.bottomNavKa = bottomNavKa;
    }

    public BottomNavTe getBottomNavTe() {
        return bottomNavTe;
    }

    public void setBottomNavTe(BottomNavTe bottomNavTe) {
        this.bottomNavTe = bottomNavTe;
    }

    public BottomNavHi getBottomNavHi() {
        return bottomNavHi;
    }

    public void setBottomNavHi(BottomNavHi bottomNavHi) {
        this.bottomNavHi = bottomNavHi;
    }

    public BottomNavBe getBottomNavBe() {
        return bottomNavBe;
    }

    public void setBottomNavBe(BottomNavBe bottomNavBe) {
        this.bottomNavBe = bottomNavBe;
    }

    public BottomNavTa getBottomNavTa() {
        return bottomNavTa;
    }

    public void setBottomNavTa(BottomNavTa bottomNavTa) {
        this.bottomNavTa = bottomNavTa;
    }

    public BottomNavEn getBottomNavEn() {
        return bottomNavEn;
    }

    public void setBottomNavEn(BottomNavEn bottomNavEn) {
        this.bottomNavEn = bottomNavEn;
    }
}
