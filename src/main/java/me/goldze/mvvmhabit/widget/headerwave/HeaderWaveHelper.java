package me.goldze.mvvmhabit.widget.headerwave;

/** Wave animation helper of the profile header; the app only declares a field of this type. */
public class HeaderWaveHelper {
}
