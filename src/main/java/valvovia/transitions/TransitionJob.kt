package valvovia.transitions

import ru.alnera.ads.slots.base.managerstate.ManagerCurrentState
import ru.alnera.ads.slots.base.managerstate.ManagerState
import ru.alnera.ads.slots.base.managerstate.Transition

/** Body of ManagerCurrentState.transition: emits the transition's state to the manager's collectors. */
internal suspend fun TransitionJob(current: ManagerCurrentState, transition: Transition<out ManagerState>) {
    current._currentState.emit(transition.state)
}
