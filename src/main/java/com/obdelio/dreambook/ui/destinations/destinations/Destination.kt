package com.obdelio.dreambook.ui.destinations.destinations
