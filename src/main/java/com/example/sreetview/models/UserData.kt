package com.example.sreetview.models

/**
 * A user record of the "users" collection.
 */
data class UserData(
    val userId: String,
    val name: String,
    val phoneNumber: String,
    val Pnumber: String,
    val latitude: Double,
    val longitude: Double,
    val country: String,
    val countryCode: String,
    val invitationCode: String,
    val device: String,
    val battery: String,
    val lastUpdated: String,
    val members: List<CircleMember>
)
