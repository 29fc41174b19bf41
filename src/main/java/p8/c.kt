package p8

interface c : p8.g_2<Any?>
