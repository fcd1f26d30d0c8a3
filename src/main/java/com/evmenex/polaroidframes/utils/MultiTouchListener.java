/*
 * Keeps the state of one gesture between calls: ACTION_DOWN sets the drag anchor, the second
 * pointer's arrival sets the baseline spread and angle, and each ACTION_MOVE applies the change
 * since the last event and then stores the new values. The view's translation, uniform scale and
 * rotation are changed directly, so the next mapped point already reflects the last change. When a
 * finger lifts, the anchor moves to a remaining finger so a drag carries on without a jump.
 */
package com.evmenex.polaroidframes.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user move a view with one finger, and scale and turn it with two. Pointer positions
 * are mapped into the parent's coordinates, so they stay comparable while the view itself moves,
 * grows and turns.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Anchor of the one-finger drag in parent coordinates; reset on ACTION_DOWN and
     * ACTION_POINTER_UP and advanced on every one-finger move.
     */
    private float lastX, lastY;
    /**
     * Spread in pixels and angle in degrees of pointers 0 and 1 at the last two-finger event;
     * lastDistance stays 0 until a second pointer goes down.
     */
    private float lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] down = toParent(view, event, 0);
                lastX = down[0];
                lastY = down[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second pointer sets the baseline; a third pointer leaves
                // it, and moves keep using pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    float[] first = toParent(view, event, 0);
                    float[] second = toParent(view, event, 1);
                    lastDistance = distance(first, second);
                    lastAngle = angle(first, second);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float[] first = toParent(view, event, 0);
                    float[] second = toParent(view, event, 1);
                    float distance = distance(first, second);
                    float angle = angle(first, second);
                    // A zero baseline, with both fingers on one spot, would divide by zero, so
                    // scaling waits a move. Example: spread 60 then 80 multiplies the scale by
                    // 80/60, about 1.333.
                    if (lastDistance > 0) {
                        float scale = view.getScaleX() * distance / lastDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Example: pointers at (20,50) and (80,50) give angle 0, and at (50,20) and
                    // (50,80) give 90, so the view turns by 90 degrees.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    float[] point = toParent(view, event, 0);
                    // The difference in parent coordinates is the finger's travel on screen.
                    // Example: down at (50,50) and move to (70,40) add (20,-10) to the
                    // translation.
                    view.setTranslationX(view.getTranslationX() + point[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + point[1] - lastY);
                    lastX = point[0];
                    lastY = point[1];
                }
                break;
            // If the lifted pointer has index 1 or higher, pointer 0 becomes the anchor;
            // lastDistance and lastAngle stay until the next second-pointer down.
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on dragging from where it is now.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                float[] rest = toParent(view, event, remaining);
                lastX = rest[0];
                lastY = rest[1];
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    /** Where pointer i is in the parent's coordinates. */
    private static float[] toParent(View view, MotionEvent event, int i) {
        // getMatrix maps local points through the view's translation, scale and rotation to
        // positions relative to its left and top; adding those gives parent coordinates.
        float[] point = {event.getX(i), event.getY(i)};
        Matrix matrix = view.getMatrix();
        matrix.mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    /**
     * Degrees from atan2 of dy over dx: 0 points right, and since y grows downwards a positive
     * change is a clockwise turn on screen.
     */
    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
