// Stand-in for Google Play services' Status, which no registry here serves: the status code alone.
package com.google.android.gms.common.api

/**
 * Equal only to itself, unlike Play services' Status, which compares its fields.
 */
class Status(val statusCode: Int)
