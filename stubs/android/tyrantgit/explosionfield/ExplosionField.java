// Stand-in for ExplosionField (tyrantgit.explosionfield.ExplosionField): explode(view) blows the view up and fades
// it out (a short scale-and-fade animation instead of particles), leaving it invisible.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

public class ExplosionField {

    private ExplosionField() {
    }

    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(View view) {
        view.animate().scaleX(1.4f).scaleY(1.4f).alpha(0f).setDuration(400).withEndAction(() -> {
            view.setVisibility(View.INVISIBLE);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
        }).start();
    }
}
