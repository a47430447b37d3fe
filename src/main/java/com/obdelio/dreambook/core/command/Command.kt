package com.obdelio.dreambook.core.command

/**
 * Интерфейс, обозначающий команду.
 */
interface Command<RESULT>
