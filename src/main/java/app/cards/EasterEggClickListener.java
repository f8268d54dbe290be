/*
 * After five clicks on the view it listens to, adds a draggable picture to the main menu once.
 * onClick raises the click count kept on MainMenuActivity. On the fifth click it reads a Base64
 * text resource, decodes it to a bitmap, centers it in the root ConstraintLayout with a 500-pixel
 * maximum width, and shows a toast built from an encoded literal. The picture then follows the
 * finger within the root's bounds, and a touch that barely moves is passed on as a click.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cz.daldelia.okobere.MainMenuActivity;
import cz.daldelia.okobere.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EasterEggClickListener implements View.OnClickListener {

    public EasterEggClickListener(MainMenuActivity host) {
        activity = host;
    }
    
    public final MainMenuActivity activity;

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        activity.titleClickCount++;

        // Fires only on exactly the fifth click and only while easterEggShown is false. It then
        // sets the flag, so this happens once per activity instance, and later clicks only raise
        // the count.
        if (activity.titleClickCount == 5 && !activity.easterEggShown) {
            activity.easterEggShown = true;
            ImageView imageView = new ImageView(activity) {
                @Override
                public boolean performClick() {
                    return super.performClick();
                }
            };

            // The resource holds Base64 text, which is copied byte by byte into memory so that
            // Base64.decode gets the whole input as one array.
            InputStream inputStream = activity.getResources().openRawResource(R.raw.nonsense);

            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

            int i;
            // A read error stops the copy and whatever was read so far is decoded; the finally
            // block closes the stream either way.
            try {
                i = inputStream.read();
                while (i != -1)
                {
                    byteOutputStream.write(i);
                    i = inputStream.read();
                }
            } catch(IOException ignored) {
            } finally {
                try { inputStream.close(); } catch(IOException ignored) { }
            }
            byte[] imageAsBytes = Base64.decode(byteOutputStream.toByteArray(), Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and the view
            // then shows nothing.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(30, 30, 30, 40);

            ConstraintLayout root = activity.findViewById(R.id.root);

            // ConstraintSet addresses views by id, so the view gets a fixed id before it is added
            // and constrained.
            imageView.setId(48422);
            ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            root.addView(imageView);
            root.setClipChildren(false);
            imageView.bringToFront();
            root.requestLayout();
            root.invalidate();

            ConstraintSet mConstraintSet = new ConstraintSet();
            mConstraintSet.clone(root);
            // Tying all four edges to the parent centers the picture, and constrainMaxWidth then
            // caps its width at 500 pixels.
            mConstraintSet.connect(imageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            mConstraintSet.connect(imageView.getId(), ConstraintSet.RIGHT, root.getId(), ConstraintSet.RIGHT, 0);
            mConstraintSet.connect(imageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            mConstraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, root.getId(), ConstraintSet.BOTTOM, 0);
            mConstraintSet.constrainMaxWidth(imageView.getId(), 500);
            mConstraintSet.applyTo(root);

            // The literal is reversed and Base64-decoded before being shown as a long toast.
            CharSequence meme = "==QIyVWZiByb0BSZjFGbwBSes52bgYCIl52bgMXagUmclhGV";
            byte[] mimeData = Base64.decode(new StringBuffer(new String(meme.toString())).reverse().toString(), 0);
            Toast.makeText(activity, new String(mimeData), Toast.LENGTH_LONG).show();

            imageView.setOnTouchListener(new View.OnTouchListener() {
                private float startX;
                private float startY;
                private float offsetX;
                private float offsetY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        startX = event.getRawX();
                        startY = event.getRawY();
                        // The offset is the view position minus the raw finger position, so the
                        // grab point stays under the finger. A view at x 200 with the finger at
                        // 350 gives an offset of -150, and a move to 400 puts the view at 250.
                        offsetX = view.getX() - startX;
                        offsetY = view.getY() - startY;
                        return true;
                    }
                    else if (action == MotionEvent.ACTION_MOVE) {

                        int viewWidth = view.getWidth();
                        int viewHeight = view.getHeight();

                        View viewParent = (View)view.getParent();
                        int parentWidth = viewParent.getWidth();
                        int parentHeight = viewParent.getHeight();

                        // Keeps the view inside the borders of its parent.
                        float newX = event.getRawX() + offsetX;
                        // With a parent width of 1080 and a view width of 500, x stays between 0
                        // and 580.
                        newX = Math.max(0, newX);
                        newX = Math.min(parentWidth - viewWidth, newX);

                        float newY = event.getRawY() + offsetY;
                        newY = Math.max(0, newY);
                        newY = Math.min(parentHeight - viewHeight, newY);

                        view.animate().x(newX).y(newY).setDuration(0).start();
                        return true;
                    }
                    else if (action == MotionEvent.ACTION_UP) {
                        float endX = event.getRawX();
                        float endY = event.getRawY();
                        // Only the start and end points are compared, so a drag that comes back
                        // within 10 pixels of where it began also counts as a click.
                        if (isAClick(startX, endX, startY, endY)) {
                            return view.performClick();
                        }
                        else {
                            return true;
                        }
                    }
                    else {
                        // Other actions, such as a cancel, are not consumed.
                        return false;
                    }
                }

                // A touch that moved less than 10 pixels each way counts as a click.
                private boolean isAClick(float startX, float endX, float startY, float endY) {
                    float differenceX = Math.abs(startX - endX);
                    float differenceY = Math.abs(startY - endY);
                    if (differenceX >= 10 || differenceY >= 10)
                    {
                        return false;
                    }
                    return true;
                }
            });
        }
    }
}
