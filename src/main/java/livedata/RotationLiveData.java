/*
 * Converts rotation-vector sensor events into azimuth, pitch and roll, remapped so they follow the
 * screen as the display rotates. It listens only while observed, and setDisplayRotation changes
 * the remapping for the events that follow.
 */
package livedata;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import androidx.lifecycle.LiveData;

import vectors.FloatTriple;

/** Azimuth, pitch and roll in radians from the rotation-vector sensor, for the display's rotation. */
public final class RotationLiveData extends LiveData<FloatTriple> implements SensorEventListener {
    private final SensorManager sensorManager;
    private int displayRotation;
    /**
     * Scratch arrays reused for every event, so the sensor callback allocates only the triple it
     * publishes.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] remapped = new float[9];
    private final float[] orientation = new float[3];

    public RotationLiveData(Application application, int displayRotation) {
        this.sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        this.displayRotation = displayRotation;
    }

    public final void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    @Override
    protected void onActive() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // On a device without the sensor nothing is registered and no value is ever published.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onInactive() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Turns event.values into a 3x3 rotation matrix, stored row by row in nine floats.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        int axisX = SensorManager.AXIS_X;
        int axisY = SensorManager.AXIS_Y;
        // The axes are chosen so the remapped device frame matches the screen. At ROTATION_90,
        // device Y becomes X and device -X becomes Y; ROTATION_0, or any other value, leaves the
        // axes unchanged.
        if (displayRotation == Surface.ROTATION_90) {
            axisX = SensorManager.AXIS_Y;
            axisY = SensorManager.AXIS_MINUS_X;
        } else if (displayRotation == Surface.ROTATION_180) {
            axisX = SensorManager.AXIS_MINUS_X;
            axisY = SensorManager.AXIS_MINUS_Y;
        } else if (displayRotation == Surface.ROTATION_270) {
            axisX = SensorManager.AXIS_MINUS_Y;
            axisY = SensorManager.AXIS_X;
        }
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remapped);
        // getOrientation fills azimuth, pitch and roll in radians, with azimuth from -π to π.
        SensorManager.getOrientation(remapped, orientation);
        // Builds a new triple for each event, because the orientation array is overwritten by the
        // next one.
        setValue(new FloatTriple(orientation[0], orientation[1], orientation[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
