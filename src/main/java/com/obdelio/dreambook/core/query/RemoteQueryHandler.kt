package com.obdelio.dreambook.core.query
