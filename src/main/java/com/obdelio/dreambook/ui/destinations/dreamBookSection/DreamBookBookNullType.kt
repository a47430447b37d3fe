package com.obdelio.dreambook.ui.destinations.dreamBookSection

// Gives every dream book item the same (null) content type.
object DreamBookBookNullType : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item shares one content type and compositions can be reused.
     */
    override fun invoke(item: Any?): Nothing? = null
}
