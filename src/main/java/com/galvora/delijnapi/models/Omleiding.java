/*
 * Empty model with no fields; it is marked @Parcel for parceling.
 */
package com.galvora.delijnapi.models;

import org.parceler.Parcel;

@Parcel
class Omleiding {

}
