package core;

/**
 * A stage of the image pipeline that counts down the credits a load may use; the pipeline stages
 * implement it.
 */
public interface CreditCountdownTimer {
}
