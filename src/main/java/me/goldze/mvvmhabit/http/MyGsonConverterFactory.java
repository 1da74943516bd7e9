/*
 * Builds Retrofit's Gson converter with lenient parsing, which accepts JSON forms that strict Gson
 * rejects, such as unquoted names.
 */
package me.goldze.mvvmhabit.http;

import com.google.gson.GsonBuilder;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit converter for the server's JSON (lenient Gson). */
public final class MyGsonConverterFactory {
    /**
     * The class is used only through the static create.
     */
    private MyGsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    }
}
