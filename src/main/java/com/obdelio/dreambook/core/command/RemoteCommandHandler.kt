package com.obdelio.dreambook.core.command
