/*
 * Abstract base that joins OnImageLoadingListener and CreditCountdownTimer and declares nothing
 * itself.
 */
package pipeline;

import core.CreditCountdownTimer;

import loading.OnImageLoadingListener;

public abstract class PipelineStageA implements OnImageLoadingListener,
                                                CreditCountdownTimer
{
}
