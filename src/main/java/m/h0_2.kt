package m

interface h0_2 : p8.g_2<Any?>
