/*
 * Tracks one pending dead-key accent across calls. b returns each key's plain character, remembers
 * a combining accent, and merges it into the next character through KeyCharacterMap.getDeadChar.
 */
package u6

import android.view.KeyCharacterMap

/** Combines a dead key's accent with the character typed after it. */
class c0_2 {
    private var accent = 0

    fun b(codePoint: Int): Char {
        if (codePoint and KeyCharacterMap.COMBINING_ACCENT != 0) {
            val plain = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
            // Two dead keys in a row merge their accents; getDeadChar gives 0 when they do not
            // combine, which clears the pending accent.
            accent = if (accent != 0) KeyCharacterMap.getDeadChar(accent, plain) else plain
            return plain.toChar()
        }
        if (accent != 0) {
            val combined = KeyCharacterMap.getDeadChar(accent, codePoint)
            accent = 0
            // With no combined form the accent is dropped and the character is returned as typed.
            // For example, acute then e gives é, and acute then x gives x.
            if (combined != 0) return combined.toChar()
        }
        return codePoint.toChar()
    }
}
