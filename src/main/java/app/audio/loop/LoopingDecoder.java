/*
 * Decodes one audio track on its own thread and streams it as 16-bit stereo PCM bytes into
 * byteQueue, looping back to startOffsetUs at end of stream or past endUs as far as repeatCount
 * allows. run builds a MediaCodec decoder, then alternates feedInput, which moves extractor
 * samples into the codec, with drainOutput. drainOutput fades and mixes each decoded buffer down
 * to stereo, then runs it through the rate converter and tempo stretcher, and enqueueBytes passes
 * it on byte by byte. The finished and progress arrays are shared with other decoders and indexed
 * by trackIndex. format, running and the other public settings must be set before run starts, and
 * clearing running ends both the decode loop and the wait on a full queue.
 */
package app.audio.loop;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoopingDecoder implements Runnable {

    public final LinkedBlockingQueue<Object> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Holds decoded bytes for the consumer; once its 96768 slots are full, enqueueBytes spins
     * until space frees up or running is cleared.
     */
    public final ArrayBlockingQueue<Byte> byteQueue = new ArrayBlockingQueue<>(96768);
    /**
     * Shared with other tracks; this decoder writes only slot trackIndex, through markFinished.
     */
    public final boolean[] finished;
    /**
     * Slot trackIndex counts bytes enqueued so far; enqueueBytes locks the whole array so tracks
     * sharing it don't lose increments.
     */
    public final long[] progress;
    public final long loopStartUs;
    public final long fadeUs;
    public final boolean fadeIn;
    public final boolean fadeOut;
    public final boolean unbounded;
    public final boolean loop;
    public final long totalUs;
    public final int trackIndex;
    public final File tempFile;

    public MediaFormat format;
    public final MediaExtractor extractor;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo;
    public SonicStretcher rateConverter;
    public final SonicStretcher tempoStretcher;
    public long silenceUs;
    public long startOffsetUs;
    public long endUs;
    public long offsetUs = 0L;
    public int loopIndex = 0;
    /**
     * repeatCount 1 together with startUs 0 means a single pass: drainOutput only restarts or cuts
     * a pass short when either value differs.
     */
    public int repeatCount = 1;
    /**
     * In the last pass (loopIndex equal to repeatCount), output stops at the first buffer whose
     * presentation time reaches startUs.
     */
    public long startUs = 0L;
    public long loopLengthUs = 0L;
    public boolean outputEnded;
    public boolean inputEnded;
    /**
     * Set when a buffer lies past endUs with useEndTime on; the next dequeued buffer then takes
     * the same restart-or-end path as end of stream.
     */
    public boolean loopRestart;
    public float speed = 1.0F;
    /**
     * Read as the decoded channel count: 2 passes through, 1 is duplicated to stereo, and 3 to 6
     * are mixed down; any other count above 2 hits no switch case and yields zeroed frames.
     */
    public int channelMode = 0;
    public boolean useEndTime = false;
    public long positionUs;
    public boolean needsPreroll = false;
    public long prerollUs;
    /**
     * One buffer serves every PCM copy in drainOutput, drainStretcher and flushStretcher, so each
     * user must read its bytes out before the next getScratchBuffer call clears it.
     */
    public ByteBuffer scratchBuffer = null;
    /**
     * Checked on every pass of the decode loop and the queue wait; volatile so a change made on
     * another thread is seen.
     */
    public volatile boolean running = false;

    /**
     * The tempo stretcher is built for 44100 Hz, the same rate fillSilence assumes when it turns
     * bytes into microseconds.
     */
    public LoopingDecoder(MediaExtractor ext,
                   File temp,
                   int track,
                   long length,
                   boolean loopEnabled,
                   long startOff,
                   long endTime,
                   long loopStart,
                   long fadeDur,
                   boolean fadeInFlag,
                   boolean fadeOutFlag,
                   float playbackSpeed,
                   boolean[] finishedFlags,
                   long[] progressCounters,
                   boolean noLoopEnd) {
        this.extractor   = ext;
        this.tempFile    = temp;
        this.trackIndex  = track;
        this.totalUs     = length;
        this.loop        = loopEnabled;
        this.startOffsetUs = startOff;
        this.endUs       = endTime;
        this.loopStartUs = loopStart;
        this.fadeUs      = fadeDur;
        this.fadeIn      = fadeInFlag;
        this.fadeOut     = fadeOutFlag;
        this.finished    = finishedFlags;
        this.positionUs  = 0L;
        this.progress    = progressCounters;
        this.unbounded   = noLoopEnd;
        this.speed       = playbackSpeed;
        this.tempoStretcher = new SonicStretcher(44100);
        this.tempoStretcher.speed = playbackSpeed;
    }

    /**
     * Scales little-endian 16-bit samples by the square of elapsedUs over durationUs. Example:
     * 250000 of 1000000 gives 0.25, gain 0.0625, so a sample of 16000 becomes 1000.
     */
    public static void applyFade(byte[] data, long elapsedUs, long durationUs) {
        float fraction = (float)elapsedUs * 1.0F / (float)durationUs;
        for (int i = 0; i < data.length / 2; i++) {
            // The high byte is shifted without masking so its sign carries into the value, while
            // the low byte is masked to stay unsigned.
            short sample = (short)(int)(fraction * fraction * (float)((data[i * 2 + 1] << 8) | (data[i * 2] & 0xFF)));
            data[i * 2]     = (byte)(sample & 0xFF);
            data[i * 2 + 1] = (byte)((sample & 0xFF00) >> 8);
        }
    }

    /** Holds a mixed sample within the 16-bit range, so a loud mix clips instead of wrapping. */
    private static int clip16(int sample) {
        return Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
    }

    /**
     * Derives offsetUs, the point within the loop to resume from, given positionUs, and marks the
     * track finished when positionUs lies past the track or past a loop that may not repeat.
     */
    public final void updateLoopState() {
        if (positionUs >= totalUs) {
            markFinished();
            return;
        }
        // In unbounded mode one pass past the loop end finishes the track, and a position before
        // the loop start resumes from offset 0.
        if (unbounded) {
            offsetUs = positionUs - loopStartUs;
            if (offsetUs >= loopLengthUs) {
                markFinished();
                return;
            }
            if (offsetUs <= 0L) {
                offsetUs = 0L;
            }
        } else if (loopStartUs <= positionUs && loopStartUs + loopLengthUs > positionUs
                && positionUs - loopStartUs < loopLengthUs) {
            // Inside the first loop span the remainder equals positionUs minus loopStartUs. A
            // position before loopStartUs matches no branch and leaves offsetUs unchanged.
            offsetUs = (positionUs - loopStartUs) % loopLengthUs;
        } else if (loopStartUs <= positionUs && loopStartUs + loopLengthUs <= positionUs) {
            // loopLengthUs must be positive by the time this branch runs, since it is used as a
            // divisor below.
            if (!loop) {
                markFinished();
                return;
            }
            // Every whole loop length the position has passed beyond the loop start is taken off
            // the repeats left.
            repeatCount -= (int)((positionUs - loopStartUs) / loopLengthUs);
            // Example: loop start 1000000, length 2000000, position 5500000 takes two off
            // repeatCount and sets offsetUs to 500000.
            offsetUs = (positionUs - loopStartUs) % loopLengthUs;
        }
    }

    /**
     * Handles one output buffer per call, returning true while draining should continue. A false
     * return sends run back to feedInput: the codec has no output ready, the stream ended or
     * restarted, or the decoder stopped.
     */
    public final boolean drainOutput() {
        if (outputEnded || !running) return false;
        int idx = codec.dequeueOutputBuffer(bufferInfo, 0L);
        // These are MediaCodec's output-buffers-changed and output-format-changed signals, which
        // carry no data, so draining just continues; -1 means no buffer is ready yet.
        if (idx == -3 || idx == -2) return true;
        if (idx == -1) return false;
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                || (loopRestart && useEndTime)) {
            // Counts finished passes; the restart condition compares it with repeatCount.
            loopIndex++;
            if ((repeatCount != 1 || startUs != 0L)
                    && (unbounded || loopIndex <= repeatCount)) {
                // The seek alone isn't enough: flush drops samples the codec still holds, and the
                // three flags are cleared so feedInput and drainOutput work again.
                extractor.seekTo(startOffsetUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                codec.flush();
                inputEnded = outputEnded = loopRestart = false;
            } else {
                outputEnded = true;
            }
            return false;
        }
        ByteBuffer buf = null;
        if (bufferInfo.size > 0) {
            ByteBuffer decoded = codec.getOutputBuffer(idx);
            int len = bufferInfo.size;
            // Decoded bytes are copied into the scratch buffer so the codec buffer can be released
            // at once; an output buffer larger than its 40960 bytes would make limit throw.
            buf = getScratchBuffer();
            buf.position(0);
            buf.limit(len);
            buf.put(decoded);
            buf.rewind();
        }
        codec.releaseOutputBuffer(idx, false);
        long outputTimeUs = loopStartUs;

        // The buffer that reaches startUs in the last pass is dropped, not played.
        if (!(repeatCount == 1 && startUs == 0L)
                && loopIndex == repeatCount && bufferInfo.presentationTimeUs >= startUs) {
            outputEnded = true;
            return true;
        }
        // Buffers beyond endUs are dropped; the restart itself waits for the next dequeued buffer.
        if (useEndTime && bufferInfo.presentationTimeUs > endUs) {
            loopRestart = true;
            return true;
        }
        // An empty buffer still passes the end checks above, but leaves nothing to enqueue.
        if (buf == null) return true;

        if (loop) {
            outputTimeUs = bufferInfo.presentationTimeUs - startOffsetUs - offsetUs
                    + (outputTimeUs > 0L ? silenceUs : (long)loopIndex * loopLengthUs);
        } else {
            outputTimeUs = bufferInfo.presentationTimeUs - offsetUs - startOffsetUs
                    + (outputTimeUs > 0L ? silenceUs : 0L);
        }

        int offset = buf.position();
        int dataLen = buf.limit();
        buf.rewind();
        byte[] raw = new byte[dataLen - offset];
        buf.get(raw);
        byte[] processed = (byte[])raw.clone();

        // Fade-in wins when a buffer lies in both windows; the fade-out gain falls toward zero as
        // the buffer nears endUs.
        if (fadeIn && bufferInfo.presentationTimeUs - startOffsetUs <= fadeUs) {
            applyFade(processed, bufferInfo.presentationTimeUs - startOffsetUs, fadeUs);
        } else if (fadeOut && (long)endUs - bufferInfo.presentationTimeUs <= fadeUs) {
            applyFade(processed, endUs - bufferInfo.presentationTimeUs, fadeUs);
        }

        if (channelMode != 2) {
            processed = (byte[])processed.clone();
            if (channelMode == 1) {
                // mono to stereo: duplicate each sample
                byte[] out = new byte[processed.length * 2];
                for (int i = 0; i < processed.length; i += 2) {
                    int j = i * 2;
                    out[j]   = processed[i];
                    out[j+1] = processed[i+1];
                    out[j+2] = processed[i];
                    out[j+3] = processed[i+1];
                }
                processed = out;
            } else if (channelMode != 2) {
                // numSamples counts frames, each channelMode times 2 bytes; the decodeShorts
                // offsets below pick one channel within each frame.
                int numSamples = processed.length / (channelMode * 2);
                byte[] out = new byte[numSamples * 4];
                // Each track decodes its channels into arrays of its own, so tracks decoded on
                // other threads at the same time never share them. Channel order is front left,
                // front right, then centre (3, 5 and 6 channels), LFE (6) and the rear pair.
                int[] left = AppUtils.decodeShorts(0, channelMode * 2, numSamples, processed);
                int[] right = AppUtils.decodeShorts(2, channelMode * 2, numSamples, processed);
                int[] center = null;
                int[] rearLeft = null;
                int[] rearRight = null;
                switch (channelMode) {
                    case 3:
                        center = AppUtils.decodeShorts(4, channelMode * 2, numSamples, processed);
                        for (int i = 0; i < numSamples; i++) {
                            // Sums are clipped: left 20000 plus 0.7071 times centre 20000 gives
                            // 34142, stored as 32767.
                            int mix = clip16((int)((float)left[i]
                                    + 0.7071F * (float)center[i]));
                            int mixR = clip16((int)((float)right[i]
                                    + 0.7071F * (float)center[i]));
                            out[i * 4]     = (byte)(mix  & 0xFF);
                            out[i * 4 + 1] = (byte)((mix  & 0xFF00) >> 8);
                            out[i * 4 + 2] = (byte)(mixR & 0xFF);
                            out[i * 4 + 3] = (byte)((mixR & 0xFF00) >> 8);
                        }
                        break;
                    case 4:
                        rearLeft = AppUtils.decodeShorts(4, channelMode * 2, numSamples, processed);
                        rearRight = AppUtils.decodeShorts(6, channelMode * 2, numSamples, processed);
                        for (int i = 0; i < numSamples; i++) {
                            // Averaging two 16-bit values always stays in range, so no clip is
                            // needed here.
                            int mix = (int)(0.5F * (float)(left[i] + rearLeft[i]));
                            int mixR = (int)(0.5F * (float)(right[i] + rearRight[i]));
                            out[i * 4]     = (byte)(mix  & 0xFF);
                            out[i * 4 + 1] = (byte)((mix  & 0xFF00) >> 8);
                            out[i * 4 + 2] = (byte)(mixR & 0xFF);
                            out[i * 4 + 3] = (byte)((mixR & 0xFF00) >> 8);
                        }
                        break;
                    case 5:
                        center = AppUtils.decodeShorts(4, channelMode * 2, numSamples, processed);
                        rearLeft = AppUtils.decodeShorts(6, channelMode * 2, numSamples, processed);
                        rearRight = AppUtils.decodeShorts(8, channelMode * 2, numSamples, processed);
                        for (int i = 0; i < numSamples; i++) {
                            int mix = clip16((int)((float)left[i]
                                    + 0.7071F * (float)(center[i] + rearLeft[i])));
                            int mixR = clip16((int)((float)right[i]
                                    + 0.7071F * (float)(center[i] + rearRight[i])));
                            out[i * 4]     = (byte)(mix  & 0xFF);
                            out[i * 4 + 1] = (byte)((mix  & 0xFF00) >> 8);
                            out[i * 4 + 2] = (byte)(mixR & 0xFF);
                            out[i * 4 + 3] = (byte)((mixR & 0xFF00) >> 8);
                        }
                        break;
                    case 6:
                        // The LFE channel (offset 6) is left out of the stereo mix.
                        center = AppUtils.decodeShorts(4, channelMode * 2, numSamples, processed);
                        rearLeft = AppUtils.decodeShorts(8, channelMode * 2, numSamples, processed);
                        rearRight = AppUtils.decodeShorts(10, channelMode * 2, numSamples, processed);
                        for (int i = 0; i < numSamples; i++) {
                            int mix = clip16((int)((float)left[i]
                                    + 0.7071F * (float)(center[i] + rearLeft[i])));
                            int mixR = clip16((int)((float)right[i]
                                    + 0.7071F * (float)(center[i] + rearRight[i])));
                            out[i * 4]     = (byte)(mix  & 0xFF);
                            out[i * 4 + 1] = (byte)((mix  & 0xFF00) >> 8);
                            out[i * 4 + 2] = (byte)(mixR & 0xFF);
                            out[i * 4 + 3] = (byte)((mixR & 0xFF00) >> 8);
                        }
                        break;
                }
                processed = out;
            }
        }

        byte[] toEnqueue = (byte[])processed.clone();
        // The rate converter exists only when the source rate isn't 44100; see run.
        if (rateConverter != null) {
            int len = toEnqueue.length;
            ByteBuffer sb = getScratchBuffer();
            sb.position(0);
            sb.limit(len);
            sb.put(toEnqueue);
            sb.rewind();
            short[] pcm = new short[len / 2];
            sb.asShortBuffer().get(pcm);
            // The count passed is in frames: two shorts per stereo frame.
            rateConverter.writeSamples(pcm, pcm.length / 2);
            // All output the converter holds is taken at once, leaving it empty for the next
            // buffer.
            toEnqueue = drainStretcher(rateConverter, rateConverter.numOutputSamples);
        }

        // Speeds within 0.001 of 1 skip the tempo stretcher entirely.
        if (Math.abs(speed - 1.0F) > 0.001) {
            if (scratchBuffer == null) scratchBuffer = getScratchBuffer();
            scratchBuffer.clear();
            scratchBuffer.limit(toEnqueue.length);
            scratchBuffer.put(toEnqueue);
            scratchBuffer.rewind();
            short[] pcm = new short[toEnqueue.length / 2];
            scratchBuffer.asShortBuffer().get(pcm);
            tempoStretcher.writeSamples(pcm, pcm.length / 2);
            toEnqueue = drainStretcher(tempoStretcher, tempoStretcher.numOutputSamples);
        }

        // Returns false once running has been cleared, which ends the drain loop.
        return enqueueBytes(toEnqueue, outputTimeUs);
    }

    /**
     * Queues one extractor sample into a free codec input buffer, without waiting. Returns true
     * while buffers keep coming, so run's inner loop fills every free buffer.
     */
    public final boolean feedInput() {
        if (inputEnded) return false;
        int bufIdx = codec.dequeueInputBuffer(0L);
        if (bufIdx < 0) return false;
        ByteBuffer buf = codec.getInputBuffer(bufIdx);
        int size = extractor.readSampleData(buf, 0);
        // A negative size means the extractor has no samples left, so an empty end-of-stream
        // buffer is queued once and inputEnded stops further reads.
        if (size < 0) {
            inputEnded = true;
            codec.queueInputBuffer(bufIdx, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            long presentationTime = extractor.getSampleTime();
            codec.queueInputBuffer(bufIdx, 0, size, presentationTime, 0);
            extractor.advance();
        }
        return true;
    }

    /**
     * Clears the queue only when the decoder was stopped; after a normal end, queued bytes stay
     * for the consumer.
     */
    public final void discardTemp() {
        if (!running) byteQueue.clear();
        if (tempFile != null && tempFile.exists()) tempFile.delete();
    }

    public final void markFinished() { finished[trackIndex] = true; }

    /**
     * Pads the tempo stretcher's input with silence, processes it and
     * enqueues whatever output is left.
     */
    public final void flushStretcher() {
        // Pads the input with maxRequired times 2 silent stereo frames so the stretcher can
        // process its last real samples.
        if (!running) return;
        SonicStretcher s = tempoStretcher;
        int numSamples = s.numInputSamples;
        float speedRatio  = s.speed / 1.0F;
        float pitchRatio  = s.rate * 1.0F;
        // Output expected from the real input alone. Example: 1000 input frames at speed 2, rate
        // 1, no pitch frames and 50 already waiting gives 50 plus 500, so 550.
        int expectedOut   = s.numOutputSamples
                + (int)(((float)numSamples / speedRatio + (float)s.numPitchSamples) / pitchRatio + 0.5F);
        int required = s.maxRequired * 2 + numSamples;
        if (numSamples + required > s.inputBufferSize) {
            // Grows by half the current size plus what is needed.
            s.inputBufferSize += (s.inputBufferSize >> 1) + required;
            s.inputBuffer = s.resize(s.inputBuffer, s.inputBufferSize);
        }
        // maxRequired times 4 shorts fill maxRequired times 2 stereo frames after the real input.
        for (int k = 0; k < s.maxRequired * 4; k++) {
            s.inputBuffer[numSamples * 2 + k] = 0;
        }
        s.numInputSamples += s.maxRequired * 2;
        s.writeSamples((short[])null, 0);
        // Output beyond the expected count comes from the padding and is cut off.
        if (s.numOutputSamples > expectedOut) s.numOutputSamples = expectedOut;
        s.numInputSamples = 0;
        s.remainingInputToCopy = 0;
        s.numPitchSamples = 0;

        SonicStretcher s2 = tempoStretcher;
        if (s2.numOutputSamples > 0) {
            enqueueBytes(drainStretcher(s2, s2.numOutputSamples), 0L);
        }
    }

    /**
     * Allocates 40960 bytes in native byte order on first use; every call clears and returns the
     * same buffer.
     */
    public final ByteBuffer getScratchBuffer() {
        if (scratchBuffer == null) {
            scratchBuffer = ByteBuffer.allocateDirect(40960).order(ByteOrder.nativeOrder());
        }
        scratchBuffer.clear();
        return scratchBuffer;
    }

    /**
     * Returns whether playback starts before the loop, setting prerollUs to that gap less 250000
     * µs, floored at 0. Example: loop start 2000000, position 500000 gives 1250000.
     */
    public final boolean computePreroll() {
        boolean needed = positionUs < loopStartUs;
        prerollUs = 0L;
        if (needed) {
            prerollUs = loopStartUs - positionUs - 250000L;
        }
        if (prerollUs < 0L) prerollUs = 0L;
        return needed;
    }

    /**
     * Hands bytes over one at a time; each byte counts in the shared progress slot. Returns
     * running, so false means the decoder was stopped mid-way.
     */
    public final boolean enqueueBytes(byte[] data, long presentationTime) {
        for (int i = 0; i < data.length && running; i++) {
            boolean offered;
            do {
                offered = byteQueue.offer(data[i]);
            } while (running && !offered);
            synchronized (progress) {
                progress[trackIndex] = progress[trackIndex] + 1L;
            }
        }
        return running;
    }

    /**
     * Pads the byte queue with silence until more than {@link #prerollUs}
     * microseconds have been written.
     */
    public final boolean fillSilence() {
        // At least one block is always written, even with prerollUs 0, since the check needs
        // silenceUs above prerollUs.
        byte[] buf = new byte[4096];
        silenceUs = 0L;
        long total = 0L;
        boolean completed;
        while (true) {
            if (silenceUs > prerollUs) {
                completed = true;
                break;
            }
            total += buf.length;
            // 176400 is 44100 frames times 4 bytes per stereo 16-bit frame; one 4096-byte block is
            // about 23219 µs.
            silenceUs = (long)((float)total / 176400.0F * 1.0E9F) / 1000L;
            if (!enqueueBytes(buf, silenceUs)) {
                completed = false;
                break;
            }
        }
        // Cleared even when stopped early, so the silence is written only once.
        needsPreroll = false;
        return completed;
    }

    /**
     * Returns numSamples stereo frames as bytes taken from the front of the stretcher's output,
     * and shifts the rest to the front. It relies on scratchBuffer being allocated already, and
     * numSamples times 4 must fit its 40960 bytes.
     */
    public final byte[] drainStretcher(SonicStretcher s, int numSamples) {
        if (numSamples == 0) return new byte[0];
        short[] out = new short[numSamples * 2];
        int remaining = s.numOutputSamples;
        if (remaining != 0) {
            // At most numSamples frames are taken; if fewer are available, the rest of the
            // returned bytes are zero.
            int take = remaining > numSamples ? numSamples : remaining;
            s.copySamples(out, 0, s.outputBuffer, 0, take);
            remaining = take;
            take = s.numOutputSamples - take;
            s.copySamples(s.outputBuffer, 0, s.outputBuffer, remaining, take);
            s.numOutputSamples = take;
        }
        scratchBuffer.clear();
        scratchBuffer.limit(numSamples * 4);
        scratchBuffer.asShortBuffer().put(out);
        scratchBuffer.rewind();
        byte[] result = new byte[scratchBuffer.remaining()];
        scratchBuffer.get(result);
        return result;
    }

    @Override
    public final void run() {
        // The rate converter gets the ratio of the source rate to 44100, for example 48000 gives
        // about 1.0884; at 44100 it is dropped.
        int sampleRate = format.getInteger("sample-rate");
        rateConverter = new SonicStretcher(sampleRate);
        if (sampleRate > 44100) {
            rateConverter.rate = (float)sampleRate * 1.0F / 44100.0F;
            rateConverter.oldRatePosition = 0; rateConverter.newRatePosition = 0;
        } else if (sampleRate < 44100) {
            rateConverter.rate = (float)sampleRate * 1.0F / 44100.0F;
            rateConverter.oldRatePosition = 0; rateConverter.newRatePosition = 0;
        } else {
            rateConverter = null;
        }

        try {
            try {
                String mime = format.getString("mime");
                codec = MediaCodec.createDecoderByType(mime);
                codec.configure(format, null, null, 0);
                codec.start();
                bufferInfo = new MediaCodec.BufferInfo();
                // Resumes from the loop offset set by updateLoopState, which is 0 unless it has
                // been called.
                extractor.seekTo(startOffsetUs + offsetUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                inputEnded = outputEnded = false;
                // When needsPreroll is set, silence is queued first; if the decoder stops during
                // it, decoding never begins.
                while (!outputEnded && running && (!needsPreroll || fillSilence())) {
                    while (feedInput()) {
                    }
                    while (drainOutput()) {
                    }
                    // At end of output the stretcher still holds samples, so they are flushed
                    // once.
                    if (outputEnded && Math.abs(speed - 1.0F) > 0.001) {
                        flushStretcher();
                    }
                }
                discardTemp();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } finally {
            // Runs even after an IOException; a codec that was never created is skipped, so the
            // extractor is still released and the track marked finished.
            if (codec != null) {
                codec.stop();
                codec.release();
            }
            extractor.release();
            markFinished();
            running = false;
        }
    }
}
