/*
 * An animator listener whose callbacks all keep the adapter's empty defaults.
 */
package app.controlcenter.listener;

import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {}
