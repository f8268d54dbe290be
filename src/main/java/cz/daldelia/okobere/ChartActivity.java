/*
 * Reads the saved balance history, draws it onto a bitmap the size of the display and shows that
 * bitmap; a tap on it or Back plays a click and closes the screen.
 */
package cz.daldelia.okobere;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import app.cards.Feedback;

import java.util.Collections;
import java.util.List;

/**
 * This game's balance after each round as a line chart: rounds along, balance up.
 */
public class ChartActivity extends BaseActivity {

	public Bitmap chartBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart);

		List<Integer> history = loadHistory();
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels, height = displayMetrics.heightPixels;
		// The margin, a tenth of the shorter side, also sets the stroke width and the dot radius.
		float margin = 0.1f * Math.min(width, height);

		chartBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(chartBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(margin / 10);

		// Scaled to the highest balance; one round takes an equal step
		float max = Math.max(1, history.isEmpty() ? 1 : Collections.max(history));
		// Dividing by at least 1 puts a single round at x = margin instead of dividing by zero;
		// max is held at least 1 for the same reason when the history is empty or all zero.
		float step = (width - 2 * margin) / Math.max(1, history.size() - 1);
		float lastX = 0, lastY = 0;
		for (int i = 0; i < history.size(); i++) {
			float x = margin + i * step;
			// Example: the history 1000, 400, 0 gives max 1000, so the points sit at the top
			// margin, 40% up in the middle, and at the bottom right corner.
			float y = height - margin - history.get(i) / max * (height - 2 * margin);
			if (i > 0)
				canvas.drawLine(lastX, lastY, x, y, paint);
			canvas.drawCircle(x, y, margin / 5, paint);
			lastX = x;
			lastY = y;
		}

		ImageView chartView = findViewById(R.id.chartView);
		chartView.setImageBitmap(chartBitmap);
		chartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		Feedback.playFeedback(this, R.raw.click);
		super.onBackPressed();
	}
}
