package org.telegram.ui;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's activities: it keeps the resources as the system gave them. */
public class BasePermissionsActivity extends AppCompatActivity {

    /** The activity's resources before any wrapping (the skin's), as web views need them. */
    public Resources getOriginalResources() {
        return super.getResources();
    }
}
