/*
 * Supplies a value for a Lottie frame: computeValue loads the frame details into one reused
 * LottieFrameInfo and passes it to getValue. By default getValue returns the value given to the
 * constructor, or null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Callback que recibe un 'frameInfo' y regresa un valor, o 'null' si no se desea establecer ningún valor.
 */
public class ValueCallback<T>
{
	/**
	 * One instance is overwritten on every computeValue call, so a frameInfo is valid only during
	 * that getValue call.
	 */
	private final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();	
	@Nullable
	protected T value = null;	
	@Nullable
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public final T computeValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
			float interpolatedKeyframeProgress, float overallProgress)
	{
		final LottieFrameInfo<T> frameInfo = this.frameInfo;
		frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
				interpolatedKeyframeProgress, overallProgress);
		return getValue(frameInfo);
	}
	/**
	 * Subclasses can override this to compute a value from frameInfo; the base version ignores
	 * frameInfo.
	 */
	@Nullable
	public T getValue(LottieFrameInfo<T> frameInfo)
	{
		return value;
	}
	public ValueCallback()
	{	
	}
	public ValueCallback(@Nullable T value)
	{
		this.value = value;
	}
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animatableValue) 
	{
	}
}
