/*
 * Turns the accelerometer into two tilt values in -1..1 and redraws the renderer's layers with
 * them on each reading. The view listens only while it is attached to a window. It hands its size
 * and the tilt to renderer.draw, and a null renderer draws nothing.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import render.EffectRenderer;

/**
 * Stand-in for the GL surface of the live-effect preview (no GL renderer runs here): draws the
 * renderer's layers on a canvas, tilted by the accelerometer scaled by sensitivity (0..1).
 */
public final class LiveEffectGLSurfaceView extends View implements SensorEventListener {
    /**
     * Callers also copy this value to the renderer and its layers; this class's own drawing passes
     * only the raw tilt.
     */
    public float sensitivity = 0.5f;
    public EffectRenderer renderer = new EffectRenderer();
    private float tiltX, tiltY;

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer the view never registers, and the tilt stays 0.
        if (sensor != null) sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        // Unregistering here pairs with the registration on attach, so a detached view stops
        // receiving readings and redrawing.
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gravity's share on each axis: -1..1 as the phone leans.
        tiltX = Math.max(-1f, Math.min(1f, -event.values[0] / SensorManager.GRAVITY_EARTH));
        // Y is shifted down by 0.5, so an upright phone (about 9.81 on y) gives 0.5 and a phone
        // lying flat (0) gives -0.5.
        tiltY = Math.max(-1f, Math.min(1f, event.values[1] / SensorManager.GRAVITY_EARTH - 0.5f));
        invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) renderer.draw(canvas, getWidth(), getHeight(), tiltX, tiltY);
    }
}
