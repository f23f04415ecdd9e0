/* Stand-in for Google Play services Maps' MapsInitializer: nothing to set up without the Play services app. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
