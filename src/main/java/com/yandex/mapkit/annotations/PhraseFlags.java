package com.yandex.mapkit.annotations;

import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

/**
 * Flag to distinguish phrases with toponyms or custom annotations.
 */
public class PhraseFlags implements Serializable {

    private boolean hasToponyms;
    private boolean hasCustomAnnotations;

    /**
     * Both flags are independent; a phrase may have toponyms, custom annotations, both or neither.
     */
    public PhraseFlags(boolean hasToponyms, boolean hasCustomAnnotations) {
        this.hasToponyms = hasToponyms;
        this.hasCustomAnnotations = hasCustomAnnotations;
    }

    /**
     * Shows whether the phrase has custom annotations.
     */
    public boolean getHasCustomAnnotations() { return hasCustomAnnotations; }

    /**
     * Shows whether the phrase has any toponyms.
     */
    public boolean getHasToponyms() { return hasToponyms; }

    /**
     * Reads and writes through the same calls, so the assignment takes the decoded value when
     * reading. Field order is the wire order; swapping the two lines would swap the flags in
     * stored data.
     */
    public void serialize(Archive archive) {
        hasToponyms = archive.add(hasToponyms);
        hasCustomAnnotations = archive.add(hasCustomAnnotations);
    }

    /**
     * Used by the serialization runtime.
     */
    public PhraseFlags() {}
}
