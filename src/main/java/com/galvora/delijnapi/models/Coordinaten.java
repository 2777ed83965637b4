package com.galvora.delijnapi.models;

import org.parceler.Parcel;

/**
 * Nothing reads its fields, so it keeps none; parceling it carries only an identity key.
 */
@Parcel
public class Coordinaten {

}
