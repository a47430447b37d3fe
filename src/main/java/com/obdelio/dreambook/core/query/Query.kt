/*
 * Marker type for a query; RESULT fixes what its handler emits.
 */
package com.obdelio.dreambook.core.query

interface Query<out RESULT>
