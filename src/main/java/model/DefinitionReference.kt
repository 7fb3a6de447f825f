/*
 * Splits a rule group's definition into two cases, so a when over the sealed class must handle
 * both.
 */
package model

import java.util.UUID
import stasis.client_android.lib.model.server.datasets.DatasetDefinition

/** The definition a group of rules belongs to: one the server has, or one it no longer has (only its id). */
sealed class DefinitionReference

class ExistingDefinition(@JvmField val definition: DatasetDefinition) : DefinitionReference()

class MissingDefinition(@JvmField val id: UUID) : DefinitionReference()
