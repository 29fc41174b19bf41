package y1

/** Marks an emoji in editable text. */
class s_2
