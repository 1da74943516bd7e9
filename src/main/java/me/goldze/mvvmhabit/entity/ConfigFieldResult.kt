/*
 * Wraps a list of ConfigField device configuration entries in one container.
 */
package me.goldze.mvvmhabit.entity

data class ConfigFieldResult(
        var configure_fields: List<ConfigField>
)
