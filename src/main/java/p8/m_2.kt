package p8

interface m_2 : p8.g_2<Any?>
