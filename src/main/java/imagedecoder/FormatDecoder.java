/*
 * Decoder that wraps one delegate Decoder chosen at construction and forwards reading, sniffing,
 * seeking and initialization to it. The two-argument constructor picks a ShareSettingsBinding set
 * up for PNG when kind is 1 and for BMP otherwise. The one-argument constructor fixes kind at 2
 * and picks either a JPEG binding or a PassthroughDecoder from a flag bit. Kind changes behavior
 * only in release, which skips the delegate for kinds 0 and 1. getDecoder returns this wrapper,
 * and getFormats always returns the shared empty list.
 */
package imagedecoder;

import androidx.media3.extractor.ExtractorInput;

import dd.D_2;

import decoders.PassthroughDecoder;

import lists.EmptyData;
import lists.MediaSourceUtils;

import media.Decoder;
import media.MediaSourceHolder;
import media.ShareSettingsBinding;
import media.SurpriseTextsPrefsType;

import java.io.IOException;
import java.util.List;

public final class FormatDecoder implements Decoder
{
    public final int kind;

    public final Decoder delegate;

    private final void releaseResources() {}

    private final void resetState() {}

    public FormatDecoder(int kind, byte unusedTag)
    {
        this.kind = kind;
        // Any kind other than 1, including 0 and negative values, gets the BMP binding.
        switch(kind)
        {
            case 1: this.delegate = new ShareSettingsBinding(35152, 2, "image/png"); // PNG signature bytes 0x89 'P'
                    break;
            default: this.delegate = new ShareSettingsBinding(16973, 2, "image/bmp"); // BMP signature "BM"
                    break;
        }
    }

    public FormatDecoder(int flags)
    {
        this.kind = 2;
        // Bit 0 alone decides: flags 3 gives 3 & 1 = 1 and the JPEG binding, while flags 2 gives 0
        // and a PassthroughDecoder.
        if((flags & 1) != 0)
            this.delegate = new ShareSettingsBinding(65496, 2, "image/jpeg"); // JPEG start-of-image marker 0xFFD8
        else
            this.delegate = new PassthroughDecoder();
    }

    @Override
    public final Decoder getDecoder()
    {
        int image = this.kind;
        return this;
    }

    @Override
    public final void release()
    {
        // Kinds 0 and 1 leave the delegate unreleased, while instances from the flags constructor,
        // which have kind 2, release it.
        switch(this.kind)
        {
            case 0:
            case 1:
                break;
            default:
                this.delegate.release();
                break;
        }
    }

    @Override
    public final int read(ExtractorInput input,
                          MediaSourceHolder holder)
    throws IOException
    {
        // Every branch forwards the same arguments and returns the delegate's result unchanged, so
        // kind has no effect on reading.
        switch(this.kind)
        {
            case 0: return this.delegate.read(input,
                                              holder);
            case 1: return this.delegate.read(input,
                                              holder);
        }
        return this.delegate.read(input,
                                  holder);
    }

    @Override
    public final void initialize(SurpriseTextsPrefsType output)
    {
        switch(this.kind)
        {
            case 0: this.delegate.initialize(output);
                break;
            case 1: this.delegate.initialize(output);
                break;
            default: this.delegate.initialize(output);
                break;
        }
    }

    @Override
    public final void seek(long position,
                           long timeUs)
    {
        switch(this.kind)
        {
            case 0: this.delegate.seek(position,
                                       timeUs);
                break;
            case 1: this.delegate.seek(position,
                                       timeUs);
                break;
            default: this.delegate.seek(position,
                                        timeUs);
                break;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input)
    {
        switch(this.kind)
        {
            case 0: return this.delegate.sniff(input);
            case 1: return this.delegate.sniff(input);
        }
        return this.delegate.sniff(input);
    }

    @Override
    public final List getFormats()
    {
        switch(this.kind)
        {
            default:
                    D_2 database = MediaSourceUtils.DEFAULT;
                    return EmptyData.EMPTY;
        }
    }
}
