/*
 * Shows the game rules, taken from an HTML string resource, in a WebView. On first run the OK
 * button starts the game and records that the rules were seen. Until then back does nothing, so a
 * first-time user leaves through OK.
 */
package cz.daldelia.okobere;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import app.cards.Feedback;

public class RulesActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // Back works only once the firstrun2 flag has been set by the OK button.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firstrun2", false)) {
            super.onBackPressed();
            Feedback.playFeedback(this, R.raw.click);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rules);

        WebView webView = findViewById(R.id.aboutDialogView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // A base URL inside the app assets lets relative links and images in the HTML load from
        // the assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", getString(R.string.rulestext), "text/html", "utf-8", null);

        Button okButton = findViewById(R.id.btn_aboutOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game starts only when firstrun2 is unset and the screen was not opened with
                // the btn extra. The flag is then saved so later visits just close.
                if (!(PreferenceManager.getDefaultSharedPreferences(RulesActivity.this).getBoolean("firstrun2", false) || getIntent().getBooleanExtra("btn", false))) {
                    startActivity(new Intent(RulesActivity.this, GameActivity.class));
                    PreferenceManager.getDefaultSharedPreferences(RulesActivity.this).edit().putBoolean("firstrun2", true).apply();
                }

                Feedback.playFeedback(RulesActivity.this, R.raw.click);
                finish();
            }
        });
    }
}
